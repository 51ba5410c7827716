package com.sybetra.paywave.api.dto;

/**
 * What the terminal tells the payWave kernel of a transaction.
 */
public interface PayWaveTransactionInformation {

    long getAuthorizedAmount();

    int getCurrencyCode();

    String getRichTransactionType();

    PayWaveTransactionRange getTransactionRange();

    byte[] getUnpredictableNumber();
}
