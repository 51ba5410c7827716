package com.sybetra.mtp;

/**
 * How the cardholder is verified on the device.
 */
public enum CdCvmType {
    MOBILE_PIN_CARD, MOBILE_PIN_WALLET, DEVICE_UNLOCK, FINGERPRINT_FRAGMENT, NO_CDCVM
}
