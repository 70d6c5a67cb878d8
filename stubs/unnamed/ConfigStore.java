// Stand-in for Firebase Remote Config, which no registry here serves: answers what was put in it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One set of config values: fetched, active or default. */
public class ConfigStore {
    public static ConfigStore instance;
    public final Map<String, String> values = new HashMap<>();

    /** The fetched values, waiting to be activated. */
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }
}
