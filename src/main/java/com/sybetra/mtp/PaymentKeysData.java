/*
 * Holds one set of payment key material for a card, which Gson maps under the annotated JSON
 * names. The constructor wraps each raw byte[] with ByteArray.of, while the three index and
 * key-info fields arrive already wrapped. Byte getters return the wrapper's bytes, or null when
 * the field is unset. clearSensitiveData wipes the wrapped key, idn and hash fields in one pass.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * Contains all the key materials for creation of payment data.
 */
class PaymentKeysData
{
    // JSON keys
    @SerializedName("id")
    private String cardId;
    @SerializedName("sukInfo")
    private ByteArray sukInfo;
    @SerializedName("sukContactlessUmd")
    private ByteArray sukContactlessUmd;
    @SerializedName("sukRemotePaymentUmd")
    private ByteArray sukRemotePaymentUmd;
    @SerializedName("sessionKeyContactlessMd")
    private ByteArray sessionKeyContactlessMd;
    @SerializedName("sessionKeyRemotePaymentMd")
    private ByteArray sessionKeyRemotePaymentMd;
    @SerializedName("sessionKeyContactlessUmd")
    private ByteArray sessionKeyContactlessUmd;
    @SerializedName("sessionKeyRemotePaymentUmd")
    private ByteArray sessionKeyRemotePaymentUmd;
    @SerializedName("idn")
    private ByteArray idn;
    /**
     * atc is a primitive, so JSON without it reads as 0, not null.
     */
    @SerializedName("atc")
    private int atc;
    @SerializedName("hash")
    private ByteArray hash;
    /**
     * startDate, expiryDate and numberOfTransactions are boxed and stay null when they are absent
     * or not given.
     */
    @SerializedName("startDate")
    private Long startDate;
    @SerializedName("expiryDate")
    private Long expiryDate;
    @SerializedName("numberOfTransactions")
    private Integer numberOfTransactions;
    @SerializedName("accountParametersIndex")
    private ByteArray accountParametersIndex;
    @SerializedName("derivationKeyIndex")
    private ByteArray derivationKeyIndex;
    @SerializedName("sessionKeyInfo")
    private ByteArray sessionKeyInfo;

    /**
     * Nothing is validated. Null arrays go straight to ByteArray.of, and the last three ByteArray
     * arguments are kept as the same objects, so later changes to them show here.
     */
    public PaymentKeysData(String cardId, byte[] sukInfo, byte[] sukContactlessUmd,
            byte[] sukRemotePaymentUmd, byte[] sessionKeyContactlessMd, byte[] sessionKeyRemotePaymentMd,
            byte[] sessionKeyContactlessUmd, byte[] sessionKeyRemotePaymentUmd, byte[] idn,
            int atc, byte[] hash, Long startDate, Long expiryDate, Integer numberOfTransactions,
            ByteArray accountParametersIndex, ByteArray derivationKeyIndex, ByteArray sessionKeyInfo)
    {
        this.cardId = cardId;
        this.sukInfo = ByteArray.of(sukInfo);
        this.sukContactlessUmd = ByteArray.of(sukContactlessUmd);
        this.sukRemotePaymentUmd = ByteArray.of(sukRemotePaymentUmd);
        this.sessionKeyContactlessMd = ByteArray.of(sessionKeyContactlessMd);
        this.sessionKeyRemotePaymentMd = ByteArray.of(sessionKeyRemotePaymentMd);
        this.sessionKeyContactlessUmd = ByteArray.of(sessionKeyContactlessUmd);
        this.sessionKeyRemotePaymentUmd = ByteArray.of(sessionKeyRemotePaymentUmd);
        this.idn = ByteArray.of(idn);
        this.atc = atc;
        this.hash = ByteArray.of(hash);
        this.startDate = startDate;
        this.expiryDate = expiryDate;
        this.numberOfTransactions = numberOfTransactions;
        this.accountParametersIndex = accountParametersIndex;
        this.derivationKeyIndex = derivationKeyIndex;
        this.sessionKeyInfo = sessionKeyInfo;
    }

    @Override
    public String toString()
    {
        // Returns an empty string, so printing or concatenating this object never shows the card
        // id, keys or counters.
        return "";
    }

    public byte[] getAccountParametersIndex()
    {
        // Returns null when the field is unset and otherwise the wrapper's bytes; every other byte
        // getter below follows the same pattern.
        if (accountParametersIndex != null)
        {
            accountParametersIndex.toHexString();
            return accountParametersIndex.getBytes();
        }

        return null;
    }

    public int getAtc()
    {
        return atc;
    }

    /** The key's index: its application transaction counter, by which the key stores find it. */
    public int getKeyIndex()
    {
        return atc;
    }

    public Long getExpiryDate()
    {
        return expiryDate;
    }

    public String getCardId()
    {
        return cardId;
    }

    public byte[] getIdn()
    {
        if (idn != null)
        {
            idn.toHexString();
            return idn.getBytes();
        }

        return null;
    }

    public Integer getNumberOfTransactions()
    {
        // May be null; setNumberOfTransactions is the only setter in the class and can store null
        // again.
        return numberOfTransactions;
    }

    public byte[] getSessionKeyContactlessMd()
    {
        if (sessionKeyContactlessMd != null)
        {
            sessionKeyContactlessMd.toHexString();
            return sessionKeyContactlessMd.getBytes();
        }

        return null;
    }

    public byte[] getSessionKeyContactlessUmd()
    {
        if (sessionKeyContactlessUmd != null)
        {
            sessionKeyContactlessUmd.toHexString();
            return sessionKeyContactlessUmd.getBytes();
        }

        return null;
    }

    public byte[] getSessionKeyRemotePaymentMd()
    {
        if (sessionKeyRemotePaymentMd != null)
        {
            sessionKeyRemotePaymentMd.toHexString();
            return sessionKeyRemotePaymentMd.getBytes();
        }

        return null;
    }

    public byte[] getSessionKeyRemotePaymentUmd()
    {
        if (sessionKeyRemotePaymentUmd != null)
        {
            sessionKeyRemotePaymentUmd.toHexString();
            return sessionKeyRemotePaymentUmd.getBytes();
        }

        return null;
    }

    public byte[] getSukContactlessUmd()
    {
        if (sukContactlessUmd != null)
        {
            sukContactlessUmd.toHexString();
            return sukContactlessUmd.getBytes();
        }

        return null;
    }

    public byte[] getSukRemotePaymentUmd()
    {
        if (sukRemotePaymentUmd != null)
        {
            sukRemotePaymentUmd.toHexString();
            return sukRemotePaymentUmd.getBytes();
        }

        return null;
    }

    public void clearSensitiveData()
    {
        // Clears sukInfo, the two suk*Umd fields, the four sessionKey* fields, idn and hash.
        // cardId, atc, the dates, numberOfTransactions, accountParametersIndex, derivationKeyIndex
        // and sessionKeyInfo are left as they are.
        RandomBytes.clear(sukInfo);
        RandomBytes.clear(sukContactlessUmd);
        RandomBytes.clear(sukRemotePaymentUmd);
        RandomBytes.clear(sessionKeyContactlessMd);
        RandomBytes.clear(sessionKeyRemotePaymentMd);
        RandomBytes.clear(sessionKeyContactlessUmd);
        RandomBytes.clear(sessionKeyRemotePaymentUmd);
        RandomBytes.clear(idn);
        RandomBytes.clear(hash);
    }

    public void setNumberOfTransactions(Integer trackingInfoValue)
    {
        numberOfTransactions = trackingInfoValue;
    }
}
