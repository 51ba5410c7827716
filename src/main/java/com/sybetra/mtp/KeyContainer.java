package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * A key set as the wallet service provider sends it in personalization data: transport, MAC and
 * data encryption keys.
 */
class KeyContainer {

    @SerializedName("transportKey")
    private ByteArray transportKey;

    @SerializedName("macKey")
    private ByteArray macKey;

    @SerializedName("dataEncryptionKey")
    private ByteArray dataEncryptionKey;

    public ByteArray getTransportKey() {
        return transportKey;
    }

    public ByteArray getMacKey() {
        return macKey;
    }

    public ByteArray getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    /** Refuses a container that lacks one of its keys. */
    public void validate() throws CheckedTransactionException {
        if (transportKey == null || transportKey.isEmpty()) {
            throw new CheckedTransactionException("Transport key is empty.");
        }
        if (macKey == null || macKey.isEmpty()) {
            throw new CheckedTransactionException("MAC key is empty.");
        }
        if (dataEncryptionKey == null || dataEncryptionKey.isEmpty()) {
            throw new CheckedTransactionException("Data encryption key is empty.");
        }
    }
}
