package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * When a card profile asks for cardholder verification on the device.
 */
public enum CvmModel {
    CDCVM_ALWAYS, CARD_LIKE, FLEXIBLE_CDCVM
}
