// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;

    public BannerAdView(Context context) {
        super(context);
    }

    /** As in the SDK, a view takes its ad unit id once. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once.");
        }
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // Set again freely here; the SDK throws on a second ad size.
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers "no fill" to the listener set by then, on the main thread. */
    public void loadAd(AdRequest request) {
        HandlerHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
                }
            }
        });
    }
}
