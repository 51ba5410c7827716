package com.sybetra.mtp;

/**
 * Thrown with code 103 when the app instance is not registered, for a card where one is named.
 */
public class NotRegisteredException extends MeaCheckedException {

    public NotRegisteredException() {
        this(null);
    }

    public NotRegisteredException(String cardId) {
        this(cardId, null);
    }

    public NotRegisteredException(String cardId, String eligibilityReceipt) {
        super("App instance not registered.", 103, cardId, eligibilityReceipt);
    }
}
