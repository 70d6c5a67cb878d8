// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    public FullScreenContentCallback callback;

    /** No ad server is reached: the callback hears "no fill" on the main thread, as after a request. */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        HandlerHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
            }
        });
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "No ad to show."));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
