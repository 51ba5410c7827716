package com.sybetra.mtp;

/**
 * Whether the issuer authorized a transaction that the provider tells of.
 */
public enum MeaTransactionAuthorizationStatus {
    AUTHORIZED, DECLINED, CLEARED, REVERSED;
}
