// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package com.google.android.gms.internal.ads;

/** A component that holds one provided instance. */
public class z2 {
    public Object o;
}
