package com.sybetra.mtp;

/**
 * A cardholder verification method that a card accepts, as its profile names it.
 */
public enum CardholderValidator {
    LOCALLY_VERIFIED_CDCVM, MOBILE_PIN, ONLINE_PIN, SIGNATURE, NO_CVM;

    /** The method of that name (surrounding spaces ignored), or null. */
    public static CardholderValidator getCardholderValidator(String name) {
        if (name == null) {
            return null;
        }
        for (CardholderValidator value : values()) {
            if (value.name().equals(name.trim())) {
                return value;
            }
        }
        return null;
    }
}
