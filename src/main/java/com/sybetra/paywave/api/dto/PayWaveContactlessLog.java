package com.sybetra.paywave.api.dto;

/**
 * The log of a payWave transaction: its id, data, terminal and outcome.
 */
public interface PayWaveContactlessLog {

    byte[] getTransactionId();

    PayWaveTransactionInformation getTransactionInformation();

    PayWaveTerminalInformation getTerminalInformation();

    String getTransactionOutcome();
}
