/*
 * Static byte helpers used across the wallet code: hex encoding and decoding, Base64 decoding,
 * zeroing and all-zero checks, big-endian conversion to long, bounds-checked copying,
 * concatenation, and random bytes behind the 32-byte random keys. It also keeps the last APDU in a
 * volatile static field. logApdu replaces that field and getLastCommand reads it, so readers on
 * any thread see the latest value.
 */
package com.sybetra.mtp;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.regex.Pattern;

class WalletPlatform {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. The pattern accepts only whole pairs of hex digits, so
     * empty input or input with a stray character fails.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("^([A-Fa-f0-9]{2})+$", 2);
    /**
     * The digits are uppercase, so toHex output is always uppercase.
     */
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static void wipe(ByteArray array) {
        if (array != null) {
            array.clear();
        }
    }

    public static ByteArray randomByteArray(int length) {
        return ByteArray.of(randomBytes(length));
    }

    public static String toHexOrNull(byte[] bytes) {
        // Empty arrays give null here, whereas toHex gives an empty string for them.
        return bytes != null && bytes.length != 0 ? toHex(bytes) : null;
    }

    /**
     * Overwrites the array in place; null is ignored.
     */
    public static void zeroize(byte[] bytes) {
        if (bytes != null) {
            byte[] target = bytes;
            int length = bytes.length;

            for (int i = 0; i < length; ++i) {
                target[i] = 0;
            }

        }
    }

    public static byte[] base64Decode(byte[] input) {
        return Base64.decode(input, 2);                          // 2 = Base64.NO_WRAP
    }

    public static String toHex(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            char[] chars;

            try {
                chars = new char[2 * bytes.length];
                int position = 0;
                byte[] source = bytes;
                int length = bytes.length;

                for (int i = 0; i < length; ++i) {
                    byte value = source[i];
                    // The byte is sign-extended to an int, but >>> 4 followed by & 15 keeps only
                    // the high nibble: 0xA5 (-91) gives 'A', then '5'.
                    chars[position++] = HEX_CHARS[value >>> 4 & 15];
                    chars[position++] = HEX_CHARS[value & 15];
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid Input");
            }

            return new String(chars);
        } else {
            // Null and empty input both give an empty string.
            return "";
        }
    }

    public static boolean isAllZero(byte[] bytes) {
        if (bytes == null) {
            return true;
        } else {
            int accumulated = 0;
            byte[] source = bytes;
            int length = bytes.length;

            for (int i = 0; i < length; ++i) {
                byte value = source[i];
                // ORs every byte together, so a nonzero bit anywhere gives false. The loop never
                // exits early, so the running time depends only on the length. Null and empty
                // arrays count as all zero.
                accumulated |= value;
            }

            return accumulated == 0;
        }
    }

    public static long bytesToLong(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            long result;
            // Big-endian over at most the first four bytes, with later bytes ignored: {0x01, 0x02}
            // gives 258 and {0x01, 0x02, 0x03} gives 66051.
            if (bytes.length >= 4) {
                result = (long) ((bytes[0] & 255) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255);
            } else if (bytes.length == 3) {
                result = (long) ((bytes[0] & 255) << 16 | (bytes[1] & 255) << 8 | bytes[2] & 255);
            } else if (bytes.length == 2) {
                result = (long) ((bytes[0] & 255) << 8 | bytes[1] & 255);
            } else {
                result = (long) (bytes[0] & 255);
            }

            return result;
        } else {
            // Null or empty input throws rather than returning zero.
            throw new IllegalArgumentException("Null or empty input");
        }
    }

    public static byte[] hexToBytes(String hex) {
        // Null, empty and a bare "0x" give an empty array instead of throwing.
        if (hex != null && !hex.isEmpty() && !hex.equals("0x")) {
            // Only a lowercase 0x prefix is stripped.
            if (hex.startsWith("0x")) {
                hex = hex.substring(2);
            }

            if (hex.length() % 2 != 0) {
                // An odd length is padded on the left, so "0xABC" becomes "0ABC" and decodes to
                // {0x0A, 0xBC}.
                hex = "0" + hex;
            }

            if (!HEX_PATTERN.matcher(hex).matches()) {
                throw new IllegalArgumentException("invalid hex string [" + hex + "]");
            } else {
                int length = hex.length();
                byte[] result = new byte[length / 2];

                for (int i = 0; i < length; ++i) {
                    // Each pass reads digits i and i+1; the extra ++i below makes the loop advance
                    // by two.
                    result[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
                    ++i;
                }

                return result;
            }
        } else {
            return new byte[0];
        }
    }

    public static ByteArray wrapAndZero(byte[] bytes) {
        // The caller's array is zeroed after wrapping, so the caller must not rely on its contents
        // afterwards.
        ByteArray array = ByteArray.of(bytes);
        zeroize(bytes);
        return array;
    }

    public static byte[] randomBytes(int length) {
        byte[] result = new byte[length];

        try {
            // One byte is drawn and discarded before the real output. If SHA1PRNG is unavailable,
            // the platform's default SecureRandom fills the array instead.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            byte[] warmUp = new byte[1];
            random.nextBytes(warmUp);
            random.nextBytes(result);
        } catch (NoSuchAlgorithmException e) {
            (new SecureRandom()).nextBytes(result);
        }

        return result;
    }

    public static byte[] copyOf(byte[] source) {
        if (source == null) {
            return null;
        } else {
            byte[] copy = new byte[source.length];
            // Null returns null, and an empty array gives a new empty array.
            copyBytes(source, 0, copy, 0, source.length);
            return copy;
        }
    }

    /**
     * Utility method for copying bytes between arrays.
     *
     * @param source - source byte array, must contain at least lengthInBytes available bytes from startSource position
     * @param startSource - offset in source byte array, from which start copying bytes
     * @param destination - destination byte array, copied bytes will be saved here
     * @param startDestination - offset in destination byte array, from which start saving bytes
     * @param lengthInBytes - number of bytes to copy
     */
    public static void copyBytes(final byte[] source, final int startSource, final byte[] destination, final int startDestination, final int lengthInBytes) {
        // All checks run before any byte is written, so a rejected copy leaves the destination
        // unchanged; a negative length copies nothing.
        if (source.length < lengthInBytes) {
            throw new IndexOutOfBoundsException("Source array is smaller then number of bytes to be copied.");
        } else if (destination.length < lengthInBytes) {
            throw new IndexOutOfBoundsException("Insufficient space in destination array.");
        } else if (source.length < (startSource + lengthInBytes)) {
            throw new IndexOutOfBoundsException("Number of bytes can't be read from source array from start position.");
        } else if (destination.length < (startDestination + lengthInBytes)) {
            throw new IndexOutOfBoundsException("Number of bytes can't be copied to destination array from start position.");
        }
        for (int i = 0; i < lengthInBytes; i++) {
            destination[startDestination + i] = source[startSource + i];
        }
    }

    public static ByteArray concat(Iterable<ByteArray> arrays) {
        int length = 0;
        int current = 0;

        // The iterable is walked twice, first to sum the lengths and then to copy, so it must give
        // the same arrays in the same order both times. An empty iterable gives a zero-length
        // array.
        for(ByteArray array : arrays) {
            length += array.getLength();
        }

        ByteArray result = ByteArray.allocate(length);

        for(ByteArray array : arrays) {
            result.setBytes(current, array.getBytes());
            current += array.getLength();
        }

        return result;
    }

    public static ByteArray newRandomKey() {
        // 32 random bytes from randomBytes.
        return randomByteArray(32);
    }

    /**
     * Starts as an empty array, so getLastCommand never returns null.
     */
    private static volatile ByteArray lastApdu = ByteArray.of(new byte[0]);

    /** Keeps the APDU last seen by the payment engine, for error reports. */
    public static void logApdu(byte[] apdu) {
        // Null is stored as an empty array.
        lastApdu = ByteArray.of(apdu != null ? apdu : new byte[0]);
    }

    public static ByteArray getLastCommand() {
        return lastApdu;
    }
}
