// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
