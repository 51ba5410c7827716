package com.sybetra.mtp;

/**
 * Version of the UCAF cryptogram of a card's remote payments.
 */
public enum CardUcafVersion {
    V0, V0_PLUS;
}
