package com.sybetra.paywave.api.dto;

/**
 * How the device verified the cardholder.
 */
public enum PayWaveCvmVerifiedType {
    PASSCODE, BIOMETRIC_FINGERPRINT
}
