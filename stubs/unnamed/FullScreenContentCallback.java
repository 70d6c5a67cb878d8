// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public abstract class FullScreenContentCallback {
    /** Dismissed. */
    public void a() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** Shown. */
    public void c() {
    }
}
