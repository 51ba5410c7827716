/*
 * Gson model of a server error body with an error code, encrypted data and a description.
 * parseResponse builds it from raw bytes through CipherKey's JSON reader.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

class EncryptedErrorResponse {

    @SerializedName("errorCode")
    private CmsDErrorCode errorCode;

    @SerializedName("encryptedData")
    private String encryptedData;

    @SerializedName("errorDescription")
    private String errorDescription;

    public EncryptedErrorResponse() {
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public CmsDErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * A body with no errorCode field is treated as success.
     */
    public boolean isSuccess() {
        return errorCode == null;
    }

    /**
     * The reader uses the platform default charset, and try-with-resources closes it even when
     * fromJson throws.
     */
    public static EncryptedErrorResponse parseResponse(byte[] data, CipherKey cipherKey) throws IOException {
        try (Reader jsonReader = new InputStreamReader(new ByteArrayInputStream(data))) {
            return cipherKey.fromJson(jsonReader, EncryptedErrorResponse.class);
        }
    }

    @Override
    public String toString() {
        return "";
    }
}
