/*
 * Deserializes a card profile record from raw JSON bytes through the given CipherKey's fromJson,
 * then exposes the values read from the cardProfile and iccKek keys.
 */
package com.sybetra.mtp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

class CardProfileRecord extends ErrorResponse {
    @SerializedName("cardProfile")
    private CardProfiles cardProfile;

    @SerializedName("iccKek")
    private ByteArray iccKek;

    public static CardProfileRecord parse(CipherKey gson, byte[] b) throws IOException {
        CardProfileRecord record;

        // try with will auto-close resources
        try (Reader reader = new InputStreamReader(new ByteArrayInputStream(b))) {
            // Try-with-resources closes the reader even when fromJson throws; the bytes are
            // decoded with the platform default charset.
            record = gson.fromJson(reader, CardProfileRecord.class);
        }

        return record;
    }

    public CardProfiles getCardProfile() {
        return cardProfile;
    }

    public ByteArray getIccKek() {
        return iccKek;
    }

    @Override
    public String toString() {
        return "";
    }
}
