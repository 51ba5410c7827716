package com.sybetra.mtp;

/**
 * The payment scheme of a card.
 */
public enum PaymentNetwork {
    VISA, MASTERCARD, AMEX
}
