package com.sybetra.mtp;

/**
 * The wallet's advice on a transaction.
 */
public enum MeaAdvice {
    PROCEED, DECLINE, TRY_AGAIN;

    /** The constant of that name, or null. */
    public static MeaAdvice getAdvice(String name) {
        for (MeaAdvice value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
