package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * Which side ended a contactless transaction early.
 */
public enum AbortReason {
    CARD_ERROR, TERMINAL_ERROR, WALLET_CANCEL_REQUEST
}
