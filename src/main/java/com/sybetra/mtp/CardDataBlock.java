/*
 * Gson-mapped card data block holding track data, ATC, unpredictable ATC and CVC3 as byte values.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class CardDataBlock
{
    @SerializedName("trackData")
    public ByteArray trackData;

    @SerializedName("nAtc")
    public ByteArray atc;

    @SerializedName("pUnAtc")
    public ByteArray unpredictableAtc;

    @SerializedName("pCvc3")
    public ByteArray cvc3;

    public CardDataBlock()
    {
    }

    @Override
    public String toString()
    {
        // Returns empty text, so toString shows none of the field values.
        return "";
    }
}
