package x6;

/** Stand-in for Tink's KeyData proto (tink-android, not served): only its KeyMaterialType enum (c_2) is used. */
public final class v_2 {
    private v_2() {
    }

    /** KeyData.KeyMaterialType */
    public enum c_2 {
        SYMMETRIC,
        REMOTE
    }
}
