// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.content.Context;

public class AdLoader {
    public final AdRequestConverter a;
    public final Context b_3;
    public final AdLoaderStub c;

    public AdLoader(Context context, AdLoaderStub loader, AdRequestConverter converter) {
        this.b_3 = context;
        this.c = loader;
        this.a = converter;
    }
}
