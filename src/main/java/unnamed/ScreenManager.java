package unnamed;

import android.app.Activity;

/**
 * Puts the ads on the screens: a banner in ad_view_container, an interstitial when the user moves on.
 */
public class ScreenManager {
    public static ScreenManager instance;

    /**
     * synchronized so two threads asking at once still get a single instance.
     */
    public static synchronized ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /**
     * init and attach both only set up the banner.
     */
    public void init(Activity activity) {
        AdManager.getInstance().initBanner(activity);
    }

    public void attach(Activity activity) {
        AdManager.getInstance().initBanner(activity);
    }

    public void preload(Activity activity) {
        AdManager.getInstance().maybeLoadInterstitial(activity);
    }

    public void onNavigate(Activity activity) {
        AdManager.getInstance().showInterstitial(activity);
    }
}
