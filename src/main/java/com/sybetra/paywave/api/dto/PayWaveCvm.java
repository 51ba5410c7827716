package com.sybetra.paywave.api.dto;

/**
 * Cardholder verification methods of a payWave profile.
 */
public enum PayWaveCvm {
    LOCALLY_VERIFIED_CDCVM, ONLINE_PIN, SIGNATURE
}
