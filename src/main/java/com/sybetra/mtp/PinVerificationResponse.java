/*
 * Carries a PIN verification reply, a result string and the remaining mobile PIN tries, in
 * addition to the ErrorResponse fields, decoded from JSON by parse.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;


class PinVerificationResponse extends ErrorResponse {

    @SerializedName("mobilePinTriesRemaining")
    private int mobilePinTriesRemaining;

    @SerializedName("result")
    private String result;

    public PinVerificationResponse() {
    }

    public static PinVerificationResponse parse(CipherKey cipherKey, byte[] consumerResponse) throws IOException {
        // The reader uses the platform default charset and is closed by try-with-resources even if
        // decoding throws.
        try (Reader reader = new InputStreamReader(new ByteArrayInputStream(consumerResponse))) {
            return cipherKey.fromJson(reader, PinVerificationResponse.class);
        }
    }

    public int getMobilePinTriesRemaining() {
        return mobilePinTriesRemaining;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Always returns an empty string, so printing this object shows none of its fields.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }
}
