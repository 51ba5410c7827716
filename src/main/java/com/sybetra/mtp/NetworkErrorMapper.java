/*
 * Translates a network failure category and message into an ErrorInfo returned as MeaError. Most
 * categories map to the MeaErrorCode of the same name, and the message is passed through
 * unchanged.
 */
package com.sybetra.mtp;

class NetworkErrorMapper extends NetworkResponseHandler<MeaError> {

    public NetworkErrorMapper() {
    }

    @Override
    public MeaError createResult(NetworkErrorType errorType, String message) {
        MeaError businessError;

        switch (errorType) {
            case NETWORK_TIMEOUT:
                businessError = new ErrorInfo(MeaErrorCode.NETWORK_TIMEOUT, message);

                break;

            case UNKNOWN_HOST:
                businessError = new ErrorInfo(MeaErrorCode.UNKNOWN_HOST, message);

                break;

            case NO_NETWORK_CONNECTION:
                businessError = new ErrorInfo(MeaErrorCode.NO_NETWORK_CONNECTION, message);

                break;

            case GENERIC_NETWORK_PROBLEM:
                businessError = new ErrorInfo(MeaErrorCode.GENERIC_NETWORK_PROBLEM, message);

                break;

            case SSL_HANDSHAKE_FAILED:
                businessError = new ErrorInfo(MeaErrorCode.SSL_HANDSHAKE_FAILED, message);

                break;

            // Both SSL setup failures collapse into INTERNAL_ERROR, like the INTERNAL_ERROR
            // category itself.
            case SSL_NO_SUCH_ALGORITHM:
            case SSL_KEY_MANAGEMENT_ERROR:
                businessError = new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, message);

                break;

            case INTERNAL_ERROR:
                businessError = new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, message);

                break;

            // Any category not listed yields null, so callers must handle a missing error.
            default:
                return null;
        }

        return businessError;
    }
}
