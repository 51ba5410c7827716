/*
 * Gson container holding one card CVM model under the JSON key "cdCvmModel".
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class CvmModelHolder
{
    @SerializedName("cdCvmModel")
    public CardCvmModel cdCvmModel;

    public CvmModelHolder()
    {}
}
