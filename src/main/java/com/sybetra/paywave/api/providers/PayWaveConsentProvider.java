package com.sybetra.paywave.api.providers;

/**
 * Tells the payWave kernel whether the cardholder consents to the payment.
 */
public interface PayWaveConsentProvider {

    boolean isConsentGiven();
}
