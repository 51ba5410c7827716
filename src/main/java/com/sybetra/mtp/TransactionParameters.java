/*
 * Declares transaction inputs: type, range, and currency code, amount and unpredictable number as
 * raw bytes.
 */
package com.sybetra.mtp;

interface TransactionParameters {

    MeaRichTransactionType getTransactionType();

    MeaTransactionRange getTransactionRange();

    byte[] getCurrencyCode();

    byte[] getTransactionAmount();

    byte[] getUnpredictableNumber();
}
