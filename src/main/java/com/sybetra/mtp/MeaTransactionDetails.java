package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * Extends the transaction message with more fields that Gson fills from the annotated keys. Fields
 * missing from the JSON keep their defaults.
 */
public class MeaTransactionDetails extends MeaTransactionMessage {

    @SerializedName("comboCardAccountType")
    private MeaCardAccountType comboCardAccountType;

    /**
     * A primitive, so a message without installments reads as 0, never null.
     */
    @SerializedName("installments")
    private int                installments;

    @SerializedName("merchantPostalCode")
    private String             merchantPostalCode;

    @SerializedName("transactionCountryCode")
    private String             transactionCountryCode;

    /**
     * Extracts the combo card type of primary account
     *
     * @return MeaCardAccountType
     */

    public MeaCardAccountType getComboCardAccountType() {
        return comboCardAccountType;
    }

    /**
     * Extracts the number of installments to be paid
     *
     * @return number of installments
     */

    public int getInstallments() {
        return installments;
    }

    /**
     * Extracts the postal code of the merchant
     *
     * @return merchant postal code
     */

    public String getMerchantPostalCode() {
        return merchantPostalCode;
    }

    /**
     * Extracts the transaction country code
     *
     * @return transaction country code
     */

    public String getTransactionCountryCode() {
        return transactionCountryCode;
    }

    @Override
    public String toString() {
        // Always empty, so logging an instance shows none of the transaction data.
        return "";
    }
}
