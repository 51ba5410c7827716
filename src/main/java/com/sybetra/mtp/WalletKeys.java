/*
 * Holds the transport, MAC and data encryption keys of a wallet keyset, serialized under those
 * JSON names. clear calls clear on each key that is present. The getters hand out the stored
 * objects themselves, so clear also affects references that callers already hold.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
class WalletKeys
{
    @SerializedName("transportKey") private ByteArray transportKey;
    @SerializedName("macKey") private ByteArray macKey;
    @SerializedName("dataEncryptionKey") private ByteArray dataEncryptionKey;

    public WalletKeys(ByteArray transportKey, ByteArray macKey, ByteArray dataEncryptionKey)
    {
        this.transportKey = transportKey;
        this.macKey = macKey;
        this.dataEncryptionKey = dataEncryptionKey;
    }

    public void clear()
    {
        if (transportKey != null) transportKey.clear();
        if (macKey != null) macKey.clear();
        if (dataEncryptionKey != null) dataEncryptionKey.clear();
    }

    public ByteArray getDataEncryptionKey()
    {
        return dataEncryptionKey;
    }

    public ByteArray getMacKey()
    {
        return macKey;
    }

    public ByteArray getTransportKey()
    {
        return transportKey;
    }


    @Override
    public String toString()
    {
        return "";
    }
}
