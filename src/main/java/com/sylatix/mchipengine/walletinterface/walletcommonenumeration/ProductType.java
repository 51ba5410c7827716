package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * The product behind a card profile.
 */
public enum ProductType {
    UNKNOWN, CREDIT, DEBIT, COMMERCIAL, PREPAID
}
