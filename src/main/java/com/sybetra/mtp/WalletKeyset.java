/*
 * Pairs a keyset id with its WalletKeys for JSON serialization. The keys can be replaced through
 * setWalletKeys, while the id is fixed at construction and has no getter.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
class WalletKeyset
{
    @SerializedName("walletKeysetId") private String walletKeysetId;
    @SerializedName("walletKeys") private WalletKeys walletKeys;

    public WalletKeyset(String walletKeysetId, WalletKeys walletKeys)
    {
        this.walletKeysetId = walletKeysetId;
        this.walletKeys = walletKeys;
    }

    public WalletKeys getWalletKeys()
    {
        return walletKeys;
    }

    public void setWalletKeys(WalletKeys walletKeys)
    {
        this.walletKeys = walletKeys;
    }


    @Override
    public String toString()
    {
        return "";
    }
}
