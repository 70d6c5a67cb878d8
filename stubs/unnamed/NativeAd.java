// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
    }
}
