package com.sybetra.mtp;

/**
 * The kind of account behind a card.
 */
public enum MeaCardAccountType {
    UNKNOWN, CREDIT, DEBIT;
}
