/*
 * Gson-mapped holder for one cardholder validator string; toString returns empty text.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class CardholderValidatorInfo
{
    @SerializedName("cardholderValidator")
    public String cardholderValidator;

    public CardholderValidatorInfo()
    {
    }

    @Override
    public String toString()
    {
        return "";
    }
}
