package com.sybetra.paywave.api.dto;

/**
 * The amount range of a payWave transaction.
 */
public enum PayWaveTransactionRange {
    LOW_VALUE, HIGH_VALUE
}
