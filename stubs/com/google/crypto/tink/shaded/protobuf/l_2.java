package com.google.crypto.tink.shaded.protobuf;

/**
 * Stand-in for the protobuf ExtensionRegistryLite that tink-android shades (not served), under
 * the short name the code uses: b() is the empty registry. Tink's key protos have no extensions.
 */
public final class l_2 {
    private static final l_2 EMPTY = new l_2();

    private l_2() {
    }

    /** getEmptyRegistry */
    public static l_2 b() {
        return EMPTY;
    }
}
