package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** Splash work on the config; kind 1 activates the fetched values. */
public final class ConfigAction implements Action {
    public final ConfigStore store;
    public final int kind;

    public ConfigAction(ConfigStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing here.
        if (kind == 1) {
            RemoteConfig.getInstance().activate(store);
        }
    }
}
