/*
 * Gson model of a remote management session: its code, expiry, pending action, token reference and
 * fingerprint. parse hands the raw bytes to CipherKey.deserialize to build it, and the class
 * exposes read-only getters.
 */
package com.sybetra.mtp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data for remote management session code.
 */
class SessionData
{
    @SerializedName("version")
    private String version;
    @SerializedName("sessionCode")
    private ByteArray sessionCode;
    @SerializedName("expiryTimestamp")
    private String expiryTimestamp;
    /**
     * A primitive, so a missing JSON value reads as 0, while the other fields stay null.
     */
    @SerializedName("validForSeconds")
    private int validForSeconds;
    @SerializedName("pendingAction")
    private PendingAction pendingAction;
    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;
    @SerializedName("sessionFingerprint")
    private String sessionFingerprint;

    public String getExpiryTimestamp()
    {
        return expiryTimestamp;
    }

    public PendingAction getPendingAction()
    {
        return pendingAction;
    }

    public ByteArray getSessionCode()
    {
        return sessionCode;
    }

    public String getSessionFingerprint()
    {
        return sessionFingerprint;
    }

    public String getTokenUniqueReference()
    {
        return tokenUniqueReference;
    }

    @Override
    public String toString()
    {
        // Unlike PaymentKeysData, this prints every field, including the session code and
        // fingerprint.
        return "CmsDSessionData{" +
                "version='" + version +
                "', sessionCode=" + sessionCode +
                "', expiryTimestamp='" + expiryTimestamp +
                "', validForSeconds=" + validForSeconds +
                "', pendingAction='" + pendingAction +
                "', tokenUniqueReference='" + tokenUniqueReference +
                "', sessionFingerprint='" + sessionFingerprint +
                '}';
    }

    public static SessionData parse(byte[] serializedSessionData, CipherKey cipherKey) throws IOException
    {
        // InputStreamReader without a charset decodes with the platform default, which is UTF-8 on
        // Android. try-with-resources closes the reader even when deserialize throws. Null bytes
        // make ByteArrayInputStream throw NullPointerException before deserialize runs.
        try (Reader reader = new InputStreamReader(new ByteArrayInputStream(serializedSessionData)))
        {
            return cipherKey.deserialize(reader, SessionData.class);
        }
    }
}
