package com.sybetra.paywave.exceptions;

/**
 * Failure of a payWave provider that the kernel reports.
 */
public class PayWaveCheckedException extends PayWaveException {

    public PayWaveCheckedException(String message) {
        super(message);
    }
}
