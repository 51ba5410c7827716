package com.sybetra.mtp;

/**
 * Why the wallet advises against a transaction.
 */
public enum MeaReason {
    MISSING_CONSENT, MISSING_CDCVM, INSUFFICIENT_CDCVM, CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM, CONTEXT_NOT_MATCHING, TRANSACTION_CONDITIONS_NOT_ALLOWED, UNSUPPORTED_TRANSIT, INSUFFICIENT_POI_AUTHENTICATION, CREDENTIALS_NOT_AVAILABLE;

    /** The constant of that name, or null. */
    public static MeaReason getReason(String name) {
        for (MeaReason value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
