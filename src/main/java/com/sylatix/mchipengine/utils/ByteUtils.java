package com.sylatix.mchipengine.utils;

/** Conversions between numbers, dates and the big-endian bytes that EMV data holds. */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The unsigned big-endian value of the whole array. */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The four big-endian bytes of the integer. */
    public static byte[] fromInt(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The date as three BCD bytes, YYMMDD. */
    public static MChipByteArray fromDate(MChipDate date) {
        return MChipByteArray.of(date.toHexString());
    }
}
