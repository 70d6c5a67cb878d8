/*
 * Registers at most one change listener per SharedPreferences file name, keyed in a map; the
 * reserved name "__default__" maps to the app's default preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers change listeners on named {@link SharedPreferences} files.
 */
public final class PreferencesRegistry {
  public final Context context;
  public final PreferencesConfig config;
  public final Map<String, PreferencesChangeListener> preferencesListeners = new HashMap<>();
  public final List<PreferencesObserver> listeners = new ArrayList<>();

  public PreferencesRegistry(Context context, PreferencesConfig config) {
    this.context = context;
    this.config = config;
  }

  /**
   * Synchronized so the check and the put happen together, and a name can't be registered twice.
   */
  public final synchronized void registerPreferences(String preferencesName) {
    if (preferencesListeners.containsKey(preferencesName)) {
      return;
    }
    SharedPreferences preferences =
        "__default__".equals(preferencesName)
            ? PreferenceManager.getDefaultSharedPreferences(context)
            : context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

    PreferencesChangeListener preferencesListener = new PreferencesChangeListener(this, preferencesName);
    // SharedPreferences holds its change listeners only weakly, so this map is what keeps each
    // listener alive.
    preferencesListeners.put(preferencesName, preferencesListener);
    preferences.registerOnSharedPreferenceChangeListener(preferencesListener);
  }
}
