// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.content.Context;

public class AdLoaderBuilderRequest {
    public final String adUnitId;

    public AdLoaderBuilderRequest(AdClientFactory factory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean remote) {
        return new AdLoaderBuilderClient(adUnitId);
    }
}
