// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's initializer. */
public class g0 {
    public static final g0 instance = new g0();
    public boolean initialized;

    public static g0 a() {
        return instance;
    }

    public void b(Context context, String appId, Object listener) {
        initialized = true;
    }
}
