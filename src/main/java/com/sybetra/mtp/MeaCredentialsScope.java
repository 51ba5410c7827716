package com.sybetra.mtp;

/**
 * What the transaction credentials of a card may be used for.
 */
public enum MeaCredentialsScope {
    CONTACTLESS, DSRP;

    /** The constant of that name, or null. */
    public static MeaCredentialsScope getCredentialsScope(String name) {
        for (MeaCredentialsScope value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
