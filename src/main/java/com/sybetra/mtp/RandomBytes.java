package com.sybetra.mtp;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * Byte helpers of the wallet library: random bytes, hex text, joining and clearing arrays.
 */
public final class RandomBytes {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomBytes() {
    }

    /** Eight random bytes. */
    public static ByteArray generate() {
        return generate(8);
    }

    public static ByteArray generate(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return ByteArray.of(bytes);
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
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /** The bytes of hex text; null stays null. */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd length hex text");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not hex: " + hex);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    public static String encode(byte[] bytes) {
        return toHex(bytes);
    }

    public static String encode(ByteArray bytes) {
        return bytes == null ? null : bytes.toHexString();
    }

    /** A copy of the bytes; null stays null. */
    public static byte[] decode(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    public static ByteArray concat(List<ByteArray> arrays) {
        int length = 0;
        for (ByteArray array : arrays) {
            length += array.getLength();
        }
        ByteArray result = ByteArray.allocate(length);
        int offset = 0;
        for (ByteArray array : arrays) {
            result.setBytes(offset, array.getBytes());
            offset += array.getLength();
        }
        return result;
    }

    public static void arrayCopy(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
        System.arraycopy(source, sourceOffset, target, targetOffset, length);
    }

    public static void clear(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    public static void clear(ByteArray bytes) {
        if (bytes != null) {
            bytes.clear();
        }
    }
}
