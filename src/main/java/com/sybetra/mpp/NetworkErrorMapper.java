/*
 * Turns a NetworkError category and its message into an MppError whose code mirrors the category.
 */
package com.sybetra.mpp;

class NetworkErrorMapper extends ExceptionMapper2<MppError> {

    @Override
    public MppError createResult(final NetworkError networkError, final String message) {
        // Switching on a null networkError throws NullPointerException rather than reaching
        // default.
        switch (networkError) {
            case UNKNOWN_HOST :
                return new MppErrorImpl(MppErrorCode.UNKNOWN_HOST, message);
            case NETWORK_TIMEOUT :
                return new MppErrorImpl(MppErrorCode.NETWORK_TIMEOUT, message);
            case NO_NETWORK_CONNECTION :
                return new MppErrorImpl(MppErrorCode.NO_NETWORK_CONNECTION, message);
            case GENERIC_NETWORK_PROBLEM :
                return new MppErrorImpl(MppErrorCode.GENERIC_NETWORK_PROBLEM, message);
            case SSL_HANDSHAKE_FAILED :
                return new MppErrorImpl(MppErrorCode.SSL_HANDSHAKE_FAILED, message);
            // SSL key management and missing-algorithm failures share INTERNAL_ERROR with internal
            // errors, so callers cannot tell them apart by code.
            case SSL_KEY_MANAGEMENT_ERROR :
            case SSL_NO_SUCH_ALGORITHM :
            case INTERNAL_ERROR :
                return new MppErrorImpl(MppErrorCode.INTERNAL_ERROR, message);
            // Every current constant is handled above, so null comes back only if the enum gains a
            // constant not listed here.
            default :
                return null;
        }
    }
}
