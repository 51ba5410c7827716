package com.sybetra.paywave.api.dto;

/**
 * Who verified the cardholder.
 */
public enum PayWaveCvmVerifyingEntity {
    MOBILE_DEVICE_OS
}
