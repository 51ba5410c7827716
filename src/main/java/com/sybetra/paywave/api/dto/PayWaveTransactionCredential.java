package com.sybetra.paywave.api.dto;

/**
 * A single-use credential of a payWave card.
 */
public interface PayWaveTransactionCredential {

    byte[] getApplicationTransactionCounter();

    int getSequenceCounter();

    byte[] getLimitedUseKey();

    byte[] getAccountParametersIndex();
}
