// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import android.content.SharedPreferences;

/** Tells the registry's observers which preference of which file changed. */
public class PreferencesChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferencesRegistry registry;
    public final String preferencesName;

    public PreferencesChangeListener(PreferencesRegistry registry, String preferencesName) {
        this.registry = registry;
        this.preferencesName = preferencesName;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        for (PreferencesObserver observer : registry.listeners) {
            observer.onPreferenceChanged(preferencesName, key);
        }
    }
}
