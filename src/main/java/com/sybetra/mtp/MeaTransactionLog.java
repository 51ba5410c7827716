package com.sybetra.mtp;

import java.util.Currency;
import java.util.Date;

/**
 * Object with the transaction information provided when requesting transaction logs.
 */

public class MeaTransactionLog {

    /**
     * Built only from a TransactionRecord. Every field is set once in the constructor and never
     * changed.
     */
    private Date                date;
    private Currency            currency;
    private double              amount;
    private MeaTransactionLogType type;
    private String              transactionIdHexString;
    private Integer             errorCode;

    public MeaTransactionLog(TransactionRecord transactionRecord) {
        date                   = DateUtils.toDate(transactionRecord.getDate());
        // The record holds a numeric currency code. It is resolved to a Currency first because the
        // amount conversion on the next line needs it.
        currency = CurrencyCodes.getCurrencyByNumericCode(transactionRecord.getCurrencyCode());
        amount                 = CurrencyUtils.toAmount(transactionRecord.getAmount(), currency);
        type = MeaTransactionLogType.getByCode(transactionRecord.getCryptogramFormat());
        transactionIdHexString = transactionRecord.getTransactionId();

        // errorCode stays null when the record has none, so callers can tell a record without an
        // error from one with any code.
        if (transactionRecord.getErrorCode() != null) {
            errorCode = transactionRecord.getErrorCode();
        }
    }

    /**
     * Returns the amount spent in this transaction
     *
     * @return amount
     */

    public double getAmount() {
        return amount;
    }

    /**
     * Returns the Currency object instance of this transaction
     *
     * @return currency
     */

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Returns the Date when this transaction was performed
     *
     * @return date
     */

    public Date getDate() {
        return date;
    }

    /**
     * Returns the string representation of the amount and the Currency object.
     */

    public String getDisplayableAmountAndCurrency() {
        // Formats the amount already converted in the constructor, not the raw record value.
        return CurrencyUtils.formatCurrency(amount, currency);
    }

    /**
     * Returns the error code of this transaction, if any
     */

    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the hex-string representation of transaction ID
     */

    public String getTransactionIdHexString() {
        return transactionIdHexString;
    }

    /**
     * Returns the type of this transaction
     */

    public MeaTransactionLogType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Always empty, so logs never show the transaction.
        return "";
    }
}
