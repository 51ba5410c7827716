package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * The amount range of a transaction.
 */
public enum TransactionRange {
    LOW_VALUE, HIGH_VALUE
}
