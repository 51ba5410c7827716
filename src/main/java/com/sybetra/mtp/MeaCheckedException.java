/*
 * A checked exception that carries an error code, an optional card id and an optional eligibility
 * receipt, and can be turned into a MeaError.
 */
package com.sybetra.mtp;

public class MeaCheckedException extends Exception {

    private final int errorCode;
    private final String cardId;
    private final String eligibilityReceipt;

    public MeaCheckedException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public MeaCheckedException(String message, int errorCode, String cardId) {
        this(message, errorCode, cardId, null);
    }

    public MeaCheckedException(String message, int errorCode, String cardId, String eligibilityReceipt) {
        super(message);
        // A code that MeaErrorCode does not recognize is replaced by 501, so getErrorCode returns
        // either a recognized code or 501.
        this.errorCode = MeaErrorCode.isErrorCode(errorCode) ? errorCode : 501;
        this.cardId = cardId;
        this.eligibilityReceipt = eligibilityReceipt;
    }

    public String getCardId() {
        return cardId;
    }
    public String getEligibilityReceipt() {return eligibilityReceipt;}

    public int getErrorCode() {
        return errorCode;
    }

    public MeaError getMeaError() {
        // Builds a new ErrorInfo on each call from the stored code, message and card id; the
        // eligibility receipt is not included.
        return new ErrorInfo(errorCode, getMessage()).withCardId(cardId);
    }
}
