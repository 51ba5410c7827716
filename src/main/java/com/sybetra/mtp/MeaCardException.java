package com.sybetra.mtp;

/**
 * Thrown by card operations, with a MeaErrorCode code and the card's id.
 */
public class MeaCardException extends MeaCheckedException {

    public MeaCardException(String message) {
        super(message, 501);
    }

    public MeaCardException(String message, int errorCode) {
        super(message, errorCode);
    }

    public MeaCardException(String message, int errorCode, String cardId) {
        super(message, errorCode, cardId);
    }

    public MeaCardException(String message, int errorCode, String cardId, String eligibilityReceipt) {
        super(message, errorCode, cardId, eligibilityReceipt);
    }
}
