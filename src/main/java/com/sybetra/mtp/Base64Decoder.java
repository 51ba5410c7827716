/*
 * Decodes standard Base64 text to bytes through a character-code lookup table filled once from the
 * alphabet. Each four-character group yields up to three bytes, and the output length is fixed
 * beforehand from the input length and the trailing '=' count.
 */
package com.sybetra.mtp;

class Base64Decoder {

    private static final int[] BASE64_INDEX = new int[128];

    private static final char[] BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    static {
        for (int i = 0; i < BASE64_CHARS.length; i++) {
            BASE64_INDEX[BASE64_CHARS[i]] = i;
        }
    }

    public static byte[] decode(String encoded) {
        int padding = 0;
        if (encoded.endsWith("==")) {
            padding = 2;
        } else if (encoded.endsWith("=")) {
            padding = 1;
        }

        // For example, 8 characters ending in "==" give 8*3/4-2 = 4 bytes.
        int byteLength = ((encoded.length() * 3) / 4 - padding);

        byte[] out = new byte[byteLength];

        int i = 0, j = 0;
        while (i < encoded.length()) {
            int b0 = BASE64_INDEX[encoded.charAt(i)];
            int b1 = BASE64_INDEX[encoded.charAt(i + 1)];
            out[j++] = (byte) (((b0 << 2) | (b1 >> 4)) & 0xFF);
            // Stopping once the output is full means the '=' padding is never indexed.
            if (j >= byteLength) break;

            int b2 = BASE64_INDEX[encoded.charAt(i + 2)];
            out[j++] = (byte) (((b1 << 4) | (b2 >> 2)) & 0xFF);
            if (j >= byteLength) break;

            int b3 = BASE64_INDEX[encoded.charAt(i + 3)];
            out[j++] = (byte) (((b2 << 6) | b3) & 0xFF);

            i += 4;
        }
        return out;
    }
}
