package com.sybetra.mtp;

import java.util.List;

/**
 * Byte helpers under the names much of the wallet library calls them: random bytes, hex text,
 * joining, copying and clearing arrays. The work is WalletPlatform's.
 */
public final class RandomBytes {

    private RandomBytes() {
    }

    /** Eight random bytes. */
    public static ByteArray generate() {
        return generate(8);
    }

    public static ByteArray generate(int length) {
        return WalletPlatform.randomByteArray(length);
    }

    /** Refuses a command that is not there at all. */
    public static void verify(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("No data");
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(byte[] value) {
        return value == null || value.length == 0;
    }

    public static String toHex(byte[] bytes) {
        return bytes == null ? null : WalletPlatform.toHex(bytes);
    }

    /** The bytes of hex text; null stays null. */
    public static byte[] toBytes(String hex) {
        return hex == null ? null : WalletPlatform.hexToBytes(hex);
    }

    public static String encode(byte[] bytes) {
        return toHex(bytes);
    }

    public static String encode(ByteArray bytes) {
        return bytes == null ? null : bytes.toHexString();
    }

    /** A copy of the bytes; null stays null. */
    public static byte[] decode(byte[] bytes) {
        return WalletPlatform.copyOf(bytes);
    }

    public static ByteArray concat(List<ByteArray> arrays) {
        return WalletPlatform.concat(arrays);
    }

    public static void arrayCopy(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
        WalletPlatform.copyBytes(source, sourceOffset, target, targetOffset, length);
    }

    public static void clear(byte[] bytes) {
        WalletPlatform.zeroize(bytes);
    }

    public static void clear(ByteArray bytes) {
        WalletPlatform.wipe(bytes);
    }
}
