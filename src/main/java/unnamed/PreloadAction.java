package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** Splash work: builds the ad manager, which reads its unit ids from the config. */
public final class PreloadAction implements Action {
    public static final PreloadAction INSTANCE = new PreloadAction();

    @Override
    public void run() {
        AdManager.getInstance();
    }
}
