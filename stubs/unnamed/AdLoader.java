// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.content.Context;

public class AdLoader {
    public final AdRequestConverter converter;
    public final Context context;
    public final AdLoaderStub loader;

    public AdLoader(Context context, AdLoaderStub loader, AdRequestConverter converter) {
        this.context = context;
        this.loader = loader;
        this.converter = converter;
    }
}
