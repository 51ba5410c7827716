package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents contactless card data.
 *
 * @hide
 */
class ContactlessCardData2
{
    /** AID */
    @SerializedName("aid") public ByteArray aid;

    /** Token PAN. */
    @SerializedName("tokenPan") public String tokenPan;

    /** Payment FCI. */
    @SerializedName("paymentFci") public ByteArray paymentFci;

    /** GET PROCESSING OPTIONS response. */
    @SerializedName("gpoResponse") public ByteArray gpoResponse;

    /** GET PROCESSING OPTIONS response used with offline data authentication. */
    @SerializedName("gpoResponseOda") public ByteArray gpoResponseOda;

    /**
     * Held as raw bytes and serialized like the other fields, so this private key material appears
     * in any JSON built from this object.
     */
    @SerializedName("iccPrivateKeyCrtComponents") public ByteArray iccPrivateKeyCrtComponents;

}
