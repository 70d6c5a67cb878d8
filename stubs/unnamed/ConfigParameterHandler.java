// Stand-in for Firebase Remote Config, which no registry here serves: answers what was put in it.
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores here are plain in-memory maps, where Firebase reads cached config containers kept on
 * disk.
 */
public class ConfigParameterHandler {
    public final ConfigStore activeConfigs;
    public final ConfigStore defaultConfigs;

    public ConfigParameterHandler(ConfigStore activeConfigs, ConfigStore defaultConfigs) {
        this.activeConfigs = activeConfigs;
        this.defaultConfigs = defaultConfigs;
    }

    public static Long getLong(ConfigStore store, String key) {
        String value = store.values.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getString(ConfigStore store, String key) {
        return store.values.get(key);
    }

    public static Map<String, String> getConfigs(ConfigStore store) {
        return new HashMap<>(store.values);
    }

    /** No analytics listener is registered here. */
    public void notifyListeners(String key, Map<String, String> configs) {
    }

    public static void logMissingValue(String key, String type) {
        Log.w("RemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
