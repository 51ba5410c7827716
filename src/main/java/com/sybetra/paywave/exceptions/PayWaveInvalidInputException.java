package com.sybetra.paywave.exceptions;

/**
 * Input that a payWave provider cannot use.
 */
public class PayWaveInvalidInputException extends PayWaveCheckedException {

    public PayWaveInvalidInputException(String message) {
        super(message);
    }
}
