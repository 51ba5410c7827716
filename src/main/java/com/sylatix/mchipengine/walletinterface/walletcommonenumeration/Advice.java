package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * The engine's advice on a transaction.
 */
public enum Advice {
    PROCEED, DECLINE, TRY_AGAIN
}
