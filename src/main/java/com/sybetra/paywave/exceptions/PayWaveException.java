package com.sybetra.paywave.exceptions;

/**
 * Failure of the payWave kernel.
 */
public class PayWaveException extends Exception {

    public PayWaveException(String message) {
        super(message);
    }
}
