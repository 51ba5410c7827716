package com.sybetra.mtp;

/**
 * Kind of transaction that the terminal tells of beyond a purchase.
 */
public enum MeaRichTransactionType {
    TRANSIT, REFUND;

    /** The constant of that name, or null. */
    public static MeaRichTransactionType getRichTransactionType(String name) {
        for (MeaRichTransactionType value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
