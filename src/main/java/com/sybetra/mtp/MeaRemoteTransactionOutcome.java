package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import json.JsonConverter;

/**
 * Digital remote payment transaction outcome information holder.<br>
 * Stores transaction cryptogram data, PAN details, expiry date, transaction ID and PAR.
 */
public class MeaRemoteTransactionOutcome {

    @SerializedName("transactionCryptogramData")
    private String transactionCryptogramData;

    @SerializedName("pan")
    private String pan;

    @SerializedName("panSequenceNumber")
    private int panSequenceNumber;

    @SerializedName("track2Data")
    private String track2Data;

    @SerializedName("cryptogramType")
    private RemoteCryptogramType cryptogramType;

    @SerializedName("expiryDate")
    private ExpiryDate expiryDate;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("par")
    private String par;

    /**
     * A null outcome or null details leaves every field null and panSequenceNumber 0, without
     * throwing.
     */
    public MeaRemoteTransactionOutcome(final DsrpTransactionOutcome outcome) {
        if (outcome != null && outcome.getDetails() != null) {
            // Cryptogram, transaction ID and PAR are stored as hex strings, and their getters
            // return those strings, not bytes.
            transactionCryptogramData = RandomBytes.toHex(outcome.getDetails().getCryptogramData());
            pan = outcome.getDetails().getPan();
            panSequenceNumber = outcome.getDetails().getPanSequenceNumber();
            cryptogramType = outcome.getDetails().getCryptogramType();
            track2Data = RandomBytes.toHex(outcome.getDetails().getTrack2Data());
            // An ExpiryDate is always created once details exist, even for a malformed date
            // string. Its parts are then null.
            expiryDate = new ExpiryDate(outcome.getDetails().getExpirationDate());
            transactionId = RandomBytes.toHex(outcome.getDetails().getTransactionId());
            par = RandomBytes.toHex(outcome.getDetails().getPar());
        }
    }

    public RemoteCryptogramType getCryptogramType() {
        return cryptogramType;
    }

    /**
     * @return The expiry date from the transaction details.
     */
    public ExpiryDate getExpiryDate() {
        return expiryDate;
    }

    /**
     * @return PAN used in the transaction.
     */
    public String getPan() {
        return pan;
    }

    /**
     * @return PAN sequence number.
     */
    public int getPanSequenceNumber() {
        return panSequenceNumber;
    }

    /**
     * @return Payment Account Reference from the transaction in hex format.
     */
    public String getPar() {
        return par;
    }

    /**
     * @return Track 2 data.
     */
    public String getTrack2Data() {
        return track2Data;
    }

    /**
     * @return Transaction cryptogram in hex format.
     */
    public String getTransactionCryptogramData() {
        return transactionCryptogramData;
    }

    /**
     * @return Transaction ID in hex format.
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * @return Json string of this object instance.
     */
    public String toJsonString() {
        // Serializes the fields above under their @SerializedName keys, including the nested
        // ExpiryDate.
        return new JsonConverter().toJson(this);
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Class representing the expiration date from the transaction details, split from a YYMMDD string.
     */
    public class ExpiryDate {
        private String day;
        private String month;
        private String year;

        /**
         * Expects exactly six characters as YYMMDD. For example, "271231" gives year "27", month
         * "12" and day "31". Null or any other length leaves all three null, and the characters
         * are not checked to be digits.
         */
        public ExpiryDate(final String expirationDate) {
            if (expirationDate != null && expirationDate.length() == 6) {
                year = expirationDate.substring(0, 2);
                month = expirationDate.substring(2, 4);
                day = expirationDate.substring(4, 6);
            }
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }

}
