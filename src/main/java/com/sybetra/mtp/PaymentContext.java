package com.sybetra.mtp;

/**
 * Where a payment is made.
 */
public enum PaymentContext {
    CONTACTLESS, DSRP;
}
