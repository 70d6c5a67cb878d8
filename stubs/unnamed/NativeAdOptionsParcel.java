// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public class NativeAdOptionsParcel {
    public NativeAdOptionsParcel(int version, boolean returnUrlsForImageAssets, int imageOrientation,
            boolean requestMultipleImages, int adChoicesPlacement, Object videoOptions,
            boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
