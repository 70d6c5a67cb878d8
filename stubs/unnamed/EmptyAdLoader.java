// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public class EmptyAdLoader {
    public final AdListenerWrapper adListener;

    public EmptyAdLoader() {
        this(null);
    }

    public EmptyAdLoader(AdListenerWrapper adListener) {
        this.adListener = adListener;
    }

    public void loadAd(Object request) {
        if (adListener == null) {
            return;
        }
        HandlerHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adListener.listener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
            }
        });
    }
}
