package com.sybetra.mtp;

/**
 * Checked wallet exception with a MeaErrorCode code.
 */
public class MeaException extends MeaCheckedException {

    public MeaException(String message, int errorCode) {
        super(message, errorCode);
    }

    public MeaException(String message, int errorCode, String cardId) {
        super(message, errorCode, cardId);
    }
}
