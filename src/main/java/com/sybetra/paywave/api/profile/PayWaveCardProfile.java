package com.sybetra.paywave.api.profile;

/**
 * The card profile that the payWave kernel answers a terminal from.
 */
public interface PayWaveCardProfile {

    PayWaveRecord[] getRecords();

    byte[] getPpseFci();

    PayWavePrimaryContactlessPaymentData getPrimaryContactlessPaymentData();

    PayWaveAlternateContactlessPaymentData getAlternateContactlessPaymentData();

    PayWaveCommonData getCommonData();

    String getTokenPan();
}
