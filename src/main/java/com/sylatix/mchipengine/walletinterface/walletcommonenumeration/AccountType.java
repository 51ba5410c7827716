package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * The account type that a terminal selects.
 */
public enum AccountType {
    UNKNOWN, SAVINGS, CURRENT, CREDIT, DEBIT
}
