package com.sybetra.mpp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utils related to streams
 */
final class StreamUtils {

    /**
     * Read all bytes from {@link InputStream}
     * @param input input stream
     * @return a byte array containing bytes read from the stream
     * @throws IOException if an error occurs while reading from the stream
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        // The stream is read to its end but never closed here, so the caller still owns it.
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int length;
        while ((length = input.read(buffer)) != -1) {
            // A full buffer is written as is. A short read is first copied to an array of exactly
            // that length, so bytes left over from an earlier, longer read are not appended.
            if (length == buffer.length) {
                result.write(buffer);
            } else {
                byte[] rest = new byte[length];
                ArrayHelper.arraycopy(buffer, 0, rest, 0, length);
                result.write(rest);
            }
        }
        return result.toByteArray();
    }
}
