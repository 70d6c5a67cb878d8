// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import android.os.IInterface;

public interface UnifiedNativeAdLoadedListener extends IInterface {
    void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
}
