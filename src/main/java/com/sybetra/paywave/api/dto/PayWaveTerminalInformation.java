package com.sybetra.paywave.api.dto;

/**
 * What the payWave kernel knows of the terminal.
 */
public interface PayWaveTerminalInformation {

    byte[] getMerchantAndLocation();

    String getTerminalTechnology();
}
