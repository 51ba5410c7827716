package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Currency;
import java.util.Date;

/**
 * Base class for holding transaction message data.
 */

public class MeaTransactionMessage {

    /**
     * Gson maps each field from the JSON key held in the constants at the bottom. Any field whose
     * key is absent stays null.
     */
    @SerializedName(MeaTransactionMessage.FIELD_AMOUNT)
    private Double                            amount;
    @SerializedName(MeaTransactionMessage.FIELD_AUTHORIZATION_STATUS)
    private MeaTransactionAuthorizationStatus authorizationStatus;
    /**
     * The card id is read from the key "tokenUniqueReference", not from "cardId".
     */
    @SerializedName(MeaTransactionMessage.FIELD_CARD_ID)
    private String                            cardId;
    @SerializedName(MeaTransactionMessage.FIELD_CURRENCY_CODE)
    private String                            currencyCode;
    @SerializedName(MeaTransactionMessage.FIELD_MERCHANT_NAME)
    private String                            merchantName;
    @SerializedName(MeaTransactionMessage.FIELD_MERCHANT_TYPE)
    private String                            merchantType;
    @SerializedName(MeaTransactionMessage.FIELD_RECORD_ID)
    private String                            recordId;
    @SerializedName(MeaTransactionMessage.FIELD_TRANSACTION_IDENTIFIER)
    private String                            transactionIdentifier;
    @SerializedName(MeaTransactionMessage.FIELD_TRANSACTION_TIMESTAMP)
    private String                            transactionTimestamp;
    @SerializedName(MeaTransactionMessage.FIELD_TRANSACTION_TYPE)
    private MeaTransactionType                transactionType;

    /**
     * Returns the amount of the transaction extracted from the message
     */

    public Double getAmount() {
        return amount;
    }

    /**
     * Returns the status of the transaction authorization extracted from the message
     */

    public MeaTransactionAuthorizationStatus getAuthorizationStatus() {
        return authorizationStatus;
    }

    /**
     * Returns the Card ID which conducted the transaction
     */

    public String getCardId() {
        return cardId;
    }

    /**
     * Returns the Currency of the transaction extracted from the message
     */

    public Currency getCurrency() {
        // Null when no code was sent. A code that Currency does not know makes
        // Currency.getInstance throw IllegalArgumentException. For example, "EUR" gives the euro
        // currency.
        return (currencyCode != null) ? Currency.getInstance(currencyCode) : null;
    }

    /**
     * Returns the currency code of the transaction extracted from the message, the code is based on
     * ISO 4217 format
     */

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Returns the merchant name extracted from the message
     */

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Returns the merchant type extracted from the message
     */

    public String getMerchantType() {
        return merchantType;
    }

    /**
     * Returns the record id extracted from the message
     */

    public String getRecordId() {
        return recordId;
    }

    /**
     * Returns the transaction date and time extracted from the message
     */

    public Date getTransactionDate() {
        // Both a null and an empty timestamp give null without calling the parser.
        return (!TextUtils.isEmpty(transactionTimestamp)) ? DateUtils.parseDate(transactionTimestamp) : null;
    }

    /**
     * Returns the transaction identifier extracted from the message
     */

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    /**
     * Get the transaction date and time extracted from the message
     */

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    /**
     * Returns the transaction type extracted from the message
     */

    public MeaTransactionType getTransactionType() {
        return transactionType;
    }

    @Override
    public String toString() {
        // Always empty, so logs never show the message contents.
        return "";
    }

    // mea_transaction
    private static final String FIELD_AMOUNT                = "amount";
    private static final String FIELD_AUTHORIZATION_STATUS  = "authorizationStatus";
    private static final String FIELD_CARD_ID               = "tokenUniqueReference";
    private static final String FIELD_CURRENCY_CODE         = "currencyCode";
    private static final String FIELD_MERCHANT_NAME           = "merchantName";
    private static final String FIELD_MERCHANT_TYPE           = "merchantType";
    private static final String FIELD_RECORD_ID               = "recordId";
    private static final String FIELD_TRANSACTION_IDENTIFIER  = "transactionIdentifier";
    private static final String FIELD_TRANSACTION_TIMESTAMP   = "transactionTimestamp";
    private static final String FIELD_TRANSACTION_TYPE        = "transactionType";
}
