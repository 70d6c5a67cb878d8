/*
 * Wraps an IBinder so calls can reach a remote object; the constructor passes RemoteProxy the
 * interface descriptor string and 0.
 */
package unnamed;

import android.os.IBinder;

/**
 * Binder proxy for the remote INativeAdViewHolderDelegateCreator.
 */
public final class NativeAdViewHolderDelegateCreatorProxy extends RemoteProxy
  implements NativeAdViewHolderDelegateCreator {

    public NativeAdViewHolderDelegateCreatorProxy(IBinder impl) {
        super(impl, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator", 0);
    }

}
