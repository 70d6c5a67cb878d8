package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** Splash work: sets up the remote config. */
public final class InitAction implements Action {
    public static final InitAction INSTANCE = new InitAction();

    @Override
    public void run() {
        // Creating the singleton is the work; the returned instance is unused.
        RemoteConfig.getInstance();
    }
}
