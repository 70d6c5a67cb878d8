// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.os.RemoteException;

public class AdLoaderStub {
    public final EmptyAdLoader loader;

    public AdLoaderStub(EmptyAdLoader loader) {
        this.loader = loader;
    }

    public void loadAd(Object request) throws RemoteException {
        loader.loadAd(request);
    }
}
