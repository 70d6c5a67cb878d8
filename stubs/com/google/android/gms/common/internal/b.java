// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package com.google.android.gms.common.internal;

/** Preconditions. */
public final class b {
    public static <T> T h(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
