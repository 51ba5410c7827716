package com.sybetra.mtp;

/**
 * What the card answered the terminal.
 */
public enum MeaTransactionOutcome {
    AUTHORIZE_ONLINE, AUTHENTICATE_OFFLINE, DECLINE_BY_CARD, DECLINE_BY_TERMINAL, WALLET_ACTION_REQUIRED;

    /** The constant of that name, or null. */
    public static MeaTransactionOutcome getTransactionOutcome(String name) {
        for (MeaTransactionOutcome value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
