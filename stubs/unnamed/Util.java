// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import android.os.Build;

public final class Util {
    /** The device's API level. */
    public static final int a = Build.VERSION.SDK_INT;
}
