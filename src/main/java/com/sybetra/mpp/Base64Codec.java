/*
 * Decodes standard Base64 text into bytes using a 128-entry table that is filled once from the
 * alphabet. decode sizes the output from the input length minus the padding, then unpacks each
 * four-character group into up to three bytes, stopping as soon as that size is reached.
 */
package com.sybetra.mpp;

final class Base64Codec {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private static final int[] DECODE_TABLE = new int[128];

    static {
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
    }

    public static byte[] decode(String input) {
        int padding = 0;
        if (input.endsWith("==")) {
            padding = 2;
        } else if (input.endsWith("=")) {
            padding = 1;
        }

        // For example, a four-character input ending in one "=" gives 4*3/4-1 = 2 bytes, so the
        // loop breaks after the second byte and never reads the pad character.
        int outputLength = (input.length() * 3 / 4) - padding;
        byte[] output = new byte[outputLength];

        // Characters of a group are only read while output bytes are still expected
        for (int i = 0, j = 0; i < input.length(); i += 4) {
            int b1 = DECODE_TABLE[input.charAt(i)];
            int b2 = DECODE_TABLE[input.charAt(i + 1)];
            output[j++] = (byte) (b1 << 2 | b2 >> 4 & 0xFF);
            if (j >= outputLength) {
                break;
            }
            int b3 = DECODE_TABLE[input.charAt(i + 2)];
            output[j++] = (byte) (b2 << 4 | b3 >> 2 & 0xFF);
            if (j >= outputLength) {
                break;
            }
            int b4 = DECODE_TABLE[input.charAt(i + 3)];
            output[j++] = (byte) (b3 << 6 | b4 & 0xFF);
        }

        return output;
    }
}
