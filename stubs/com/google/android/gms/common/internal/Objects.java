package com.google.android.gms.common.internal;

import java.util.Arrays;

/** Stand-in for Google Play services' Objects helper (not served): null-safe equality and hash codes. */
public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
