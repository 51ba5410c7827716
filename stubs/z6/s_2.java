package z6;

/** Tink's subtle.Random under the short name the code uses: c(size) gives that many random bytes. */
public final class s_2 {
    private s_2() {
    }

    /** randBytes */
    public static byte[] c(int size) {
        return com.google.crypto.tink.subtle.Random.randBytes(size);
    }
}
