/*
 * Builds ErrorInfo objects tagged with the remote response id and card id, and formats code,
 * message and exception into a log string.
 */
package com.sybetra.mtp;

/**
 * Maps CMS-D error codes to SDK errors
 */
class CmsErrorMapper {

    public static String formatError(final CmsDErrorCode errorCode, final String errorMessage, final Exception e) {
        return String.format("errorCode = %s, errorMessage = %s, exception = %s", errorCode, errorMessage, (e != null ? e.toString() : "null"));
    }

    public static MeaError mapError(final CmsDErrorCode errorCode, final String errorMessage, final String responseId, final String cardId) {
        // A null code becomes INTERNAL_ERROR and keeps the message.
        if (errorCode == null) {
            return new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, errorMessage).withRemoteResponseId(responseId).withCardId(cardId);
        }

        switch (errorCode) {
            case PROCESSING:
                // Two codes are special-cased only when the message matches exactly, ignoring
                // case; these errors drop the message, and any other message falls through to the
                // code's own mapping.
                if ("Wallet pin is not set".equalsIgnoreCase(errorMessage)) {
                    return new ErrorInfo(MeaErrorCode.WALLET_PIN_NOT_SET).withRemoteResponseId(responseId).withCardId(cardId);
                }
                break;
            case COMMAND_CANCELED:
                if ("Another request is already in process".equalsIgnoreCase(errorMessage)) {
                    return new ErrorInfo(MeaErrorCode.ANOTHER_REQUEST_ALREADY_IN_PROCESS).withRemoteResponseId(responseId).withCardId(cardId);
                }
                break;
        }

        return new ErrorInfo(errorCode.getMeaErrorCode(), errorMessage).withRemoteResponseId(responseId).withCardId(cardId);
    }
}
