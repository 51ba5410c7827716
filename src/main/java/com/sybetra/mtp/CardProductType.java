package com.sybetra.mtp;

/**
 * The product behind a card.
 */
public enum CardProductType {
    UNKNOWN, CREDIT, DEBIT, COMMERCIAL, PREPAID;
}
