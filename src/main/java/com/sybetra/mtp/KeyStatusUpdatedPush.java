/*
 * Gson-mapped push message carrying only a tokenUniqueReference; fromJson decodes it through the
 * given CipherKey.
 */
package com.sybetra.mtp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;


class KeyStatusUpdatedPush {

    private final static String TAG = "d4";

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    public KeyStatusUpdatedPush() {
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    /**
     * Returns null instead of throwing when the JSON is malformed, after logging the cause, so
     * callers must check for null. Only JsonSyntaxException is caught; other exceptions still
     * propagate.
     */
    public static KeyStatusUpdatedPush fromJson(final String json, CipherKey cipherKey) {
        try {
            return cipherKey.fromJson(json, KeyStatusUpdatedPush.class);
        } catch (final JsonSyntaxException ex) {
            MtpLogger.logWithThrowable(TAG, ex, "Failed to parse KeyStatusUpdatedPush");
            return null;
        }
    }

}
