package com.sybetra.mtp;

/**
 * The amount range a transaction falls in.
 */
public enum MeaTransactionRange {
    LOW_VALUE, HIGH_VALUE;

    /** The constant of that name, or null. */
    public static MeaTransactionRange getTransactionRange(String name) {
        for (MeaTransactionRange value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
