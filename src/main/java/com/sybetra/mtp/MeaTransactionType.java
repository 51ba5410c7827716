package com.sybetra.mtp;

/**
 * Kind of a transaction that the provider tells of.
 */
public enum MeaTransactionType {
    PURCHASE, REFUND, PAYMENT, ATM_WITHDRAWAL, CASH_DISBURSEMENT, ATM_DEPOSIT, ATM_TRANSFER;
}
