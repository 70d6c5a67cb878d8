// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.content.Context;

public class AdRequestConverter {
    public static final AdRequestConverter INSTANCE = new AdRequestConverter();

    public Object convert(Context context, AdRequestData data) {
        return data;
    }
}
