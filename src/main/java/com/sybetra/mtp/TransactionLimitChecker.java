package com.sybetra.mtp;

/**
 * Tells whether a payment stays within the stored transaction limits.
 */
interface TransactionLimitChecker {

    boolean isWithinLimits(TransactionParameters transactionParameters);
}
