package app.util;

/**
 * Stand-in for sqlitemagic's shared empty byte arrays (the library is not served).
 */
public final class ByteArrays {
    public static final byte[] EMPTY_PRIMITIVE = new byte[0];
    public static final Byte[] EMPTY_BOXED = new Byte[0];

    private ByteArrays() {
    }
}
