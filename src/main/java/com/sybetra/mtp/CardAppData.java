/*
 * Gson-serialized holder of four byte arrays, each keyed in JSON by its field name; toString
 * always returns an empty string.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class CardAppData {
    @SerializedName("aid")
    public ByteArray aid;

    @SerializedName("paymentFci")
    public ByteArray paymentFci;

    @SerializedName("gpoResponse")
    public ByteArray gpoResponse;

    @SerializedName("gpoResponseOda")
    public ByteArray gpoResponseOda;

    public CardAppData() {
    }

    @Override
    public String toString() {
        return "";
    }
}
