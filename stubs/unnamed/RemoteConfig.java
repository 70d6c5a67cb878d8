// Stand-in for Firebase Remote Config, which no registry here serves: answers what was put in it.
package unnamed;

public class RemoteConfig {
    public static RemoteConfig instance;
    public final ConfigParameterHandler parameterHandler = new ConfigParameterHandler(new ConfigStore(), new ConfigStore());

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        String value = ConfigParameterHandler.getString(parameterHandler.activeConfigs, key);
        if (value == null) {
            value = ConfigParameterHandler.getString(parameterHandler.defaultConfigs, key);
        }
        return value != null ? value : "";
    }

    /** Fetched values become the active ones. */
    public void activate(ConfigStore fetched) {
        parameterHandler.activeConfigs.values.clear();
        parameterHandler.activeConfigs.values.putAll(fetched.values);
    }
}
