package com.sybetra.paywave.api.dto;

/**
 * When a payWave profile asks for cardholder verification on the device.
 */
public enum PayWaveCdCvmModel {
    CDCVM_ALWAYS, CARD_LIKE, FLEXIBLE_CDCVM
}
