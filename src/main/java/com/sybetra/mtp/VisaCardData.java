package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * The Visa part of a digitized card's profile, stored with the card: its applications, records,
 * CVM model, index and transaction counters.
 */
class VisaCardData {

    @SerializedName("index")
    public Integer index;

    @SerializedName("sequenceCounter")
    public int sequenceCounter;

    @SerializedName("applicationTransactionCounter")
    public int applicationTransactionCounter;

    @SerializedName("cvmModel")
    public CardCvmModel cvmModel;

    @SerializedName("applicationData")
    public ContactlessCardData2 applicationData;

    @SerializedName("secondaryApplicationData")
    public ContactlessCardData2 secondaryApplicationData;

    @SerializedName("records")
    public EmvRecord[] records;
}
