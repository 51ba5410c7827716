package com.sybetra.paywave.exceptions;

/**
 * Failure of the card's cryptography in a payWave transaction.
 */
public class PayWaveCryptoException extends PayWaveCheckedException {

    public PayWaveCryptoException(String message) {
        super(message);
    }
}
