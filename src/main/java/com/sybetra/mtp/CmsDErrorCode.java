package com.sybetra.mtp;

/**
 * Error codes of the wallet service provider's responses, each with the MeaErrorCode code it is
 * reported under.
 */
public enum CmsDErrorCode {
    CARD_NOT_FOUND_ERROR(MeaErrorCode.CARD_NOT_FOUND),
    LDE_OPERATION_ERROR(MeaErrorCode.STORAGE_OPERATION_FAILED),
    SDK_CRYPTO_OPERATION_FAILED(MeaErrorCode.CRYPTO_ERROR),
    INTERNAL(MeaErrorCode.INTERNAL_ERROR),
    MOBILE_KEYS_MISSING(MeaErrorCode.NOT_REGISTERED),
    COMMAND_CANCELED(MeaErrorCode.INTERNAL_ERROR),
    NETWORK_ERROR(MeaErrorCode.GENERIC_NETWORK_PROBLEM),
    REMOTE_DATA_ERROR(MeaErrorCode.REMOTE_DATA_ERROR),
    MISSING_TRANSACTION_CREDENTIALS(MeaErrorCode.CARD_NO_PAYMENT_TOKENS),
    PROCESSING(MeaErrorCode.DATA_PROCESSING_ERROR);

    private final int meaErrorCode;

    CmsDErrorCode(int meaErrorCode) {
        this.meaErrorCode = meaErrorCode;
    }

    public int getMeaErrorCode() {
        return meaErrorCode;
    }
}
