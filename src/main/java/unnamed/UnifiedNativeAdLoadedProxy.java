/*
 * Binder proxy that forwards ad-loaded callbacks to a remote listener.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class UnifiedNativeAdLoadedProxy extends RemoteProxy
  implements UnifiedNativeAdLoadedListener {

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Writes the ad as a binder interface into the parcel from obtainParcel and sends it with
        // transaction code 1.
        Parcel parcel = obtainParcel();
        ParcelUtils.writeInterface(parcel, ad);
        transact(1, parcel);
    }

    public UnifiedNativeAdLoadedProxy(IBinder impl) {
        super(impl, "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener", 0);
    }

}
