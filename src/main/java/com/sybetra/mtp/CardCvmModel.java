package com.sybetra.mtp;

/**
 * When a card asks for cardholder verification on the device.
 */
public enum CardCvmModel {
    CDCVM_ALWAYS, CARD_LIKE, FLEXIBLE_CDCVM, UNKNOWN
}
