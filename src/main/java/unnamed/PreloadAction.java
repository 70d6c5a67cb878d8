package unnamed;

import io.reactivex.rxjava3.functions.Action;

/**
 * Splash work that runs beside the config's activation, so it reads no config: the ad manager,
 * which reads its unit ids once, is built later by the home screen's ScreenManager.init.
 */
public final class PreloadAction implements Action {
    public static final PreloadAction INSTANCE = new PreloadAction();

    @Override
    public void run() {
        // Only creates the singleton. No ads are set up until ScreenManager.init runs.
        ScreenManager.getInstance();
    }
}
