/*
 * Base of the engine's exceptions: each instance carries an error code or an abort reason, and
 * getAbortReason turns either into an abort reason for the caller. Subclasses override
 * validateTransaction or validateProfile to rethrow themselves as wallet-interface exceptions; the
 * base versions do nothing, so calling them has no effect unless a subclass overrides them.
 */
package com.sylatix.mchipengine.exceptions;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AbortReason;
import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

public class MChipEngineException extends Exception {

    /**
     * Public and mutable; each constructor fills only one of these two fields, so the other stays
     * null.
     */
    public ErrorCode errorCode;
    public AbortReason abortReason;

    public MChipEngineException(ErrorCode errorCode) {
        // The error code must be non-null; its text becomes the message.
        super(errorCode.toString());
        this.errorCode = errorCode;
    }

    public final AbortReason getAbortReason() {
        // An explicit abort reason takes precedence; otherwise the error code is mapped.
        if (abortReason != null) return abortReason;

        AbortReason reason;

        // Reached only when abortReason is null, which for instances built from an error code
        // means errorCode is set.
        switch (errorCode) {
            // general errors
            case TERMINAL_INACTIVITY_TIMEOUT:
            case WRONG_COMMAND_LENGTH:
            case ERROR_INVALID_APDU_CASE:
            case INSTRUCTION_CODE_NOT_SUPPORTED:
            case CLASS_NOT_SUPPORTED:
            case WRONG_P1P2_PARAMETERS:
            case INVALID_LC_BYTE:
            case INVALID_LE_BYTE:
            case INVALID_APDU_CASE:
            case FILE_NOT_FOUND:
            case CONDITIONS_OF_USE_NOT_SATISFIED:
            case ERROR_INPUT_TAG_IS_WRONG_LENGTH:
            case ERROR_OUTPUT_DATA_IS_WRONG_LENGTH:
            case MISSING_TERMINAL_DATA_ELEMENT:
            case TRANSACTION_NOT_ALLOWED_ON_OFFLINE_TERMINAL:
            case MISSING_TRANSACTION_OUTPUT_DATA:
            case MISSING_TRANSACTION_DATA_MANAGER:
            case INVALID_RECORD_NO:
            case RECORD_NOT_FOUND:
            case TRANSIT_IS_NOT_SUPPORTED:
            case COMMAND_INCOMPATIBLE:
            case TERMINAL_REQUESTED_DECLINE:
            case ERROR_NULL_PROFILE_SUPPLIED:
            case ATTEMPT_TO_SET_INVALID_CRYPTOGRAM_TYPE_IN_CVR:
                // Command format, terminal data and terminal decision errors are charged to the
                // terminal; e.g. FILE_NOT_FOUND from an unmatched SELECT yields TERMINAL_ERROR.
                reason = AbortReason.TERMINAL_ERROR;
                break;

            case TRANSACTION_MANAGER_IS_BUSY:
            case ERROR_PROFILE_DOES_NOT_SUPPORT_DSRP_TRANSACTIONS:
            case ERROR_MISSING_DRSP_PROFILE_DATA:
                // Busy manager and DSRP profile problems map to CARD_ERROR.
                reason = AbortReason.CARD_ERROR;
                break;

            case TRANSACTION_STOPPED_BY_WALLET:
                // Only TRANSACTION_STOPPED_BY_WALLET yields WALLET_CANCEL_REQUEST.
                reason = AbortReason.WALLET_CANCEL_REQUEST;
                break;

            case ERROR_NULL_DATA_SUPPLIED:
            case ERROR_MISSING_CDOL1_DATA:
            case ERROR_MISSING_UDOL_DATA:
            case ERROR_PROFILE_HAS_INVALID_FCI_DATA:
            case ERROR_EMPTY_CARD_PROFILE_PROVIDED:
            case ERROR_MISSING_PROFILE_CAPABILITIES:
            case ERROR_PROFILE_DOES_NOT_SUPPORT_CONTACTLESS_TRANSACTIONS:
            case ERROR_MISSING_CONTACTLESS_PROFILE_DATA:
            case ERROR_MISSING_PRIMARY_AID_DATA_IN_PROFILE:
            case ERROR_MISSING_ALTERNATE_AID_DATA_IN_PROFILE:
            case ERROR_MISSING_AID_IN_PROFILE:
            case ERROR_MISSING_CVR_MASK_IN_PROFILE:
            case ERROR_MISSING_GPO_RESPONSE_IN_PROFILE:
            case ERROR_MISSING_PAYMENT_FCI_IN_PROFILE:
            case ERROR_MISSING_CURRENCY_CODE_IN_PROFILE:
            case ERROR_MISSING_TRACK_CONSTRUCTION_DATA:
            case ERROR_BADLY_FORMED_TRACK_CONSTRUCTION_DATA:
            case ERROR_MISSING_ICC_PRIVATE_KEY:
            case ERROR_MISSING_ISSUER_APPLICATION_DATA:
            case ERROR_MISSING_PPSE_FCI:
            case ERROR_MISSING_PIN_IV_CVC3_TRACK2:
            case ERROR_MISSING_PAN:
            case ERROR_MISSING_CARD_COUNTRY_CODE_PAN:
            case ERROR_MISSING_EXPIRATION_DATE:
            case ERROR_MISSING_TRACK2_EQUIVALENT_DATA:
            case ERROR_MISSING_AIP:
            case ERROR_MISSING_PAN_SEQUENCE_NUMBER:
            case ERROR_MISSING_DECLINE_CONDITIONS:
            case ERROR_MISSING_CARD_COUNTRY_CODE:
            case ERROR_MISSING_PAYMENT_ACCOUNT_REFERENCE:
            case ERROR_PROFILE_HAS_INVALID_GPO_DATA:
            case ERROR_MISSING_RECORD_DATA:
            case ERROR_NULL_COMMON_DATA_SUPPLIED:
            case ERROR_NULL_ALTERNATE_AID_SUPPLIED:
            case ERROR_MISSING_CDOL1_RELATED_LENGTH:
            case ERROR_ISSUER_APPLICATION_DATA_TOO_SHORT:
            case NO_VALID_CREDENTIALS:
            // The listed profile and data errors share the default branch, so they and any code
            // not named above all give CARD_ERROR.
            default:
                reason = AbortReason.CARD_ERROR;
                break;
        }

        return reason;
    }

    public final ErrorCode getErrorCode() {
        return errorCode;
    }

    public MChipEngineException(ErrorCode errorCode, String message) {
        // The message replaces the error code text; errorCode is still set for getAbortReason.
        super(message);
        this.errorCode = errorCode;
    }

    public MChipEngineException(AbortReason abortReason) {
        // The abort reason must be non-null here; its text becomes the message.
        super(abortReason.toString());
        this.abortReason = abortReason;
    }

    public MChipEngineException(AbortReason abortReason, String message) {
        super(message);
        this.abortReason = abortReason;
    }

    /**
     * No-op hook; subclasses that represent a declined or aborted transaction override it to
     * throw.
     */
    public void validateTransaction() throws TransactionDeclinedException {

    }

    public void validateProfile() throws InvalidProfileException {

    }
}
