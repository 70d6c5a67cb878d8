// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package com.google.android.gms.internal.ads;

/** A named flag with its default value. */
public class m<T> {
    public final String name;
    public final T value;

    public m(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public static m<Long> e(String name, Long value) {
        return new m<>(name, value);
    }
}
