/*
 * Carries the amount, currency, country, cryptogram type, unpredictable number and date of a
 * remote payment. It is built either from JSON through fromJson or by chained setters that each
 * return this. The date is kept as separate day, month and year numbers and is turned into a Date
 * lazily on first request, then cached.
 */
package com.sybetra.mtp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;

import java.util.Calendar;
import java.util.Date;

/**
 * Holder for payment data needed during a DSRP transaction. Default implementation of
 * {@link RemotePaymentData}.<br>
 */
public class MeaRemotePaymentData implements RemotePaymentData {

    @SerializedName("cryptogramType")
    private RemoteCryptogramType cryptogramType;

    @SerializedName("transactionType")
    private byte transactionType;

    @SerializedName("transactionAmount")
    private long transactionAmount;

    @SerializedName("currency")
    private int currency;

    /**
     * Boxed, so an absent JSON value stays null, unlike currency, which defaults to 0.
     */
    @SerializedName("countryCode")
    private Integer countryCode;

    @SerializedName("unpredictableNumber")
    private int unpredictableNumber;

    @SerializedName("transactionDay")
    private int transactionDay;

    @SerializedName("transactionMonth")
    private int transactionMonth;

    @SerializedName("transactionYear")
    private int transactionYear;

    /**
     * Has no SerializedName; it acts as the cache for getTransactionDate.
     */
    private Date transactionDate;

    /**
     * Converts json serialized string into {@link RemotePaymentData} instance.
     *
     * @param json Json string of {@link RemotePaymentData} instance
     * @return {@link RemotePaymentData} instance created from json string, or null if json is invalid
     */
    public static MeaRemotePaymentData fromJson(String json) {
        MeaRemotePaymentData paymentData = null;
        try {
            // A malformed string is caught below and gives null; any other exception from the
            // converter propagates.
            paymentData = new JsonConverter().fromJson(json, MeaRemotePaymentData.class);
        } catch (JsonSyntaxException e) {
            /* invalid json yields null */
        }

        return paymentData;
    }

    @Override
    public Integer getCountryCode() {
        return countryCode;
    }

    @Override
    public RemoteCryptogramType getCryptogramType() {
        return cryptogramType;
    }

    @Override
    public int getCurrencyCode() {
        return currency;
    }

    @Override
    public int getOptionalUnpredictableNumber() {
        return unpredictableNumber;
    }

    @Override
    public long getTransactionAmount() {
        return transactionAmount;
    }

    @Override
    public Date getTransactionDate() {
        // Built only once; later calls to setTransactionDay, setTransactionMonth or
        // setTransactionYear leave an already cached date unchanged.
        if (transactionDate == null) {
            Calendar calendar = Calendar.getInstance();
            int month = transactionMonth - 1; // month is zero based
            // Calendar starts at the current moment, so hour, minute, second and millisecond keep
            // the current time. Calendar is lenient by default, so month 1 with day 32 becomes
            // February 1, and month 13 rolls into January of the next year.
            calendar.set(transactionYear, month, transactionDay);
            transactionDate = calendar.getTime();
        }

        return transactionDate;
    }

    @Override
    public byte getTransactionType() {
        return transactionType;
    }

    public boolean isValid() {
        // Only a negative amount fails; zero passes and no other field is checked.
        if (getTransactionAmount() < 0) {
            return false;
        }
        return true;
    }

    public MeaRemotePaymentData setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public MeaRemotePaymentData setCryptogramType(RemoteCryptogramType cryptogramType) {
        this.cryptogramType = cryptogramType;
        return this;
    }

    public MeaRemotePaymentData setCurrencyCode(int currencyCode) {
        this.currency = currencyCode;
        return this;
    }

    public MeaRemotePaymentData setOptionalUnpredictableNumber(int unpredictableNumber) {
        this.unpredictableNumber = unpredictableNumber;
        return this;
    }

    public MeaRemotePaymentData setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
        return this;
    }

    public MeaRemotePaymentData setTransactionDay(int transactionDay) {
        this.transactionDay = transactionDay;
        return this;
    }

    public MeaRemotePaymentData setTransactionMonth(int transactionMonth) {
        this.transactionMonth = transactionMonth;
        return this;
    }

    public MeaRemotePaymentData setTransactionType(byte transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public MeaRemotePaymentData setTransactionYear(int transactionYear) {
        this.transactionYear = transactionYear;
        return this;
    }

    @Override
    public String toString() {
        return "";
    }

}
