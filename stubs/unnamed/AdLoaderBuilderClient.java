// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.os.RemoteException;

/**
 * Only the ad listener reaches the built loader; the SDK's loader also uses the native listener
 * and options.
 */
public class AdLoaderBuilderClient {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;
    public NativeAdOptionsParcel nativeAdOptions;

    public AdLoaderBuilderClient(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        nativeAdOptions = options;
    }

    public AdLoaderStub buildAdLoader() throws RemoteException {
        return new AdLoaderStub(new EmptyAdLoader(adListener));
    }
}
