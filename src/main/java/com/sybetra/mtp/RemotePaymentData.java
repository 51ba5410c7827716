package com.sybetra.mtp;

import java.util.Date;

/**
 * The transaction data of a remote (in-app) payment.
 */
public interface RemotePaymentData {

    Integer getCountryCode();

    RemoteCryptogramType getCryptogramType();

    int getCurrencyCode();

    int getOptionalUnpredictableNumber();

    long getTransactionAmount();

    Date getTransactionDate();

    byte getTransactionType();
}
