/*
 * Source of the card's single-use credentials: whether valid ones exist, whether a range needs
 * cardholder verification, the velocity counter's state, and the credential itself.
 */
package com.sybetra.paywave.api.providers;

import com.sybetra.paywave.api.dto.PayWaveTransactionCredential;
import com.sybetra.paywave.api.dto.PayWaveTransactionRange;

/**
 * Gives the payWave kernel the card's single-use transaction credentials.
 */
public interface PayWaveTransactionCredentialsProvider {

    boolean areCredentialsSubjectToCvmFor(PayWaveTransactionRange transactionRange);

    boolean hasValidCredentials();

    PayWaveTransactionCredential getTransactionCredential();

    boolean hasVelocityCheckingCounterExceeded();
}
