package com.sybetra.mtp;

/**
 * Maps network failure types to SDK error codes and keeps the message.
 */
class NetworkErrorMapper extends NetworkResponseHandler<MeaError> {

    public NetworkErrorMapper() {
    }

    @Override
    public MeaError createResult(NetworkErrorType errorType, String message) {
        MeaError businessError;

        switch (errorType) {
            case NETWORK_TIMEOUT:
                businessError = new ErrorInfo(202, message);

                break;

            case UNKNOWN_HOST:
                businessError = new ErrorInfo(204, message);

                break;

            case NO_NETWORK_CONNECTION:
                businessError = new ErrorInfo(109, message);

                break;

            case GENERIC_NETWORK_PROBLEM:
                businessError = new ErrorInfo(201, message);

                break;

            case SSL_HANDSHAKE_FAILED:
                businessError = new ErrorInfo(207, message);

                break;

            // SSL setup failures and internal errors share code 501. Only a handshake failure has
            // its own code, 207.
            case SSL_NO_SUCH_ALGORITHM:
            case SSL_KEY_MANAGEMENT_ERROR:
                businessError = new ErrorInfo(501, message);

                break;

            case INTERNAL_ERROR:
                businessError = new ErrorInfo(501, message);

                break;

            // Unlisted types give null, so callers must handle a null result. A null errorType
            // throws NullPointerException at the switch.
            default:
                return null;
        }

        return businessError;
    }
}
