/*
 * Holds the transport, MAC and data encryption keys as ByteArray values, which Gson serializes
 * under fixed JSON names.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class MobileKeys {

    @SerializedName("transportKey")
    private ByteArray transportKey;

    @SerializedName("macKey")
    private ByteArray macKey;

    @SerializedName("dataEncryptionKey")
    private ByteArray dataEncryptionKey;

    public MobileKeys(ByteArray transportKey, ByteArray macKey, ByteArray dataEncryptionKey) {
        this.transportKey = transportKey;
        this.macKey = macKey;
        this.dataEncryptionKey = dataEncryptionKey;
    }

    /**
     * Each key is cleared in place and null keys are skipped. The getters return these same
     * objects, so clearing also empties any reference a caller still holds.
     */
    public void clearKeys() {
        if (transportKey != null) {
            transportKey.clear();
        }

        if (macKey != null) {
            macKey.clear();
        }

        if (dataEncryptionKey != null) {
            dataEncryptionKey.clear();
        }
    }


    public ByteArray getDataEncryptionKey() {
        return dataEncryptionKey;
    }


    public ByteArray getMacKey() {
        return macKey;
    }


    public ByteArray getTransportKey() {
        return transportKey;
    }

    @Override
    public String toString() {
        return "";
    }
}
