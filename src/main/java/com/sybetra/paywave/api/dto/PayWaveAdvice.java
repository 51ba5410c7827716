package com.sybetra.paywave.api.dto;

/**
 * The payWave kernel's advice on a transaction.
 */
public enum PayWaveAdvice {
    PROCEED, DECLINE, TRY_AGAIN
}
