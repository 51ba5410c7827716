package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * The kind of a transaction, from the terminal's transaction type (and a transit terminal's zero
 * amount).
 */
public enum RichTransactionType {
    PURCHASE, CASH, PURCHASE_WITH_CASHBACK, REFUND, TRANSIT, UNKNOWN
}
