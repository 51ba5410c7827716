/*
 * Converts between byte arrays and uppercase hex strings, and copies byte ranges between arrays
 * with bounds checks. toHex writes two characters per byte, high nibble first. fromHex accepts an
 * optional "0x" prefix and odd-length input, and rejects any other non-hex text.
 */
package com.sybetra.mpp;

import java.util.regex.Pattern;

final class HexCodec {

    private static final Pattern HEX_PATTERN = Pattern.compile("^([A-Fa-f0-9]{2})+$", Pattern.CASE_INSENSITIVE);

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    public static String toHex(byte[] data) {
        // Null and empty input both give an empty string.
        if (data == null || data.length == 0) {
            return "";
        } else {
            char[] result;

            try {
                result = new char[data.length * 2];
                int i = 0;

                for (byte element : data) {
                    // The unsigned shift and the mask take the high nibble even for negative
                    // bytes, so -1 (0xFF) gives 'F' and then 'F'.
                    result[i++] = HEX_DIGITS[element >>> 4 & 0xF];
                    result[i++] = HEX_DIGITS[element & 0xF];
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid Input");
            }

            return new String(result);
        }
    }

    public static byte[] fromHex(String s) {
        // A bare "0x" counts as empty, and the prefix test is case-sensitive, so "0X12" fails the
        // pattern and throws.
        if (s == null || s.isEmpty() || s.equals("0x")) {
            return new byte[0];
        } else {
            if (s.startsWith("0x")) {
                s = s.substring(2);
            }

            // An odd length gets one leading zero, so "abc" becomes "0abc" and decodes to the two
            // bytes 0x0A and 0xBC.
            if (s.length() % 2 != 0) {
                s = "0" + s;
            }

            if (!HEX_PATTERN.matcher(s).matches()) {
                throw new IllegalArgumentException("invalid hex string [" + s + "]");
            } else {
                int len = s.length();
                byte[] data = new byte[len / 2];

                for (int i = 0; i < len; i += 2) {
                    data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
                }

                return data;
            }
        }
    }

    /**
     * Copies numberOfBytes from bytes_1 at startPos_1 into bytes_2 at startPos_2, throwing
     * IndexOutOfBoundsException before any byte is written when either range would run past the
     * end of its array.
     */
    public static void copyBytes(
            byte[] bytes_1, int startPos_1,
            byte[] bytes_2, int startPos_2,
            int numberOfBytes) {

        if (bytes_1.length < numberOfBytes) {
            throw new IndexOutOfBoundsException("Source array is smaller then number of bytes to be copied.");
        }

        if (bytes_2.length < numberOfBytes) {
            throw new IndexOutOfBoundsException("Insufficient space in destination array.");
        }

        if (bytes_1.length < startPos_1 + numberOfBytes) {
            throw new IndexOutOfBoundsException("Number of bytes can't be read from source array from start position.");
        }

        if (bytes_2.length < startPos_2 + numberOfBytes) {
            throw new IndexOutOfBoundsException("Number of bytes can't be copied to destination array from start position.");
        }

        for (int i = 0; i < numberOfBytes; i++) {
            bytes_2[i + startPos_2] = bytes_1[i + startPos_1];
        }
    }
}
