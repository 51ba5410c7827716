package com.sybetra.paywave.api.dto;

/**
 * Why the payWave kernel ended a transaction early.
 */
public enum PayWaveAbortReason {
    CARD_ERROR, TERMINAL_ERROR, WALLET_CANCEL_REQUEST
}
