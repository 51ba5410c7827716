/*
 * Gson-mapped body of an error reply, with description, error code, response id and host bound to
 * their JSON names by @SerializedName. parse decodes a byte array through the supplied CipherKey's
 * fromJson, reading it with the platform default charset, and try-with-resources closes the reader
 * even when parsing throws. Only the code and description have getters.
 */
package com.sybetra.mtp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.annotations.SerializedName;


class ErrorResponse {

    @SerializedName(value = "errorDescription")
    private String errorDescription;

    @SerializedName(value = "errorCode")
    private CmsDErrorCode errorCode;

    @SerializedName(value = "responseId")
    private String responseId;

    @SerializedName(value = "responseHost")
    private String responseHost;

    public ErrorResponse() {
    }

    public CmsDErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public static ErrorResponse parse(CipherKey gson, byte[] result) throws IOException {
        try (Reader reader = new InputStreamReader(new ByteArrayInputStream(result))) {
            return gson.fromJson(reader, ErrorResponse.class);
        }
    }

    @Override
    public String toString() {
        return "";
    }
}
