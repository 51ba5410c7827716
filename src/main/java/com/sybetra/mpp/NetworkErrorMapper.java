package com.sybetra.mpp;

class NetworkErrorMapper extends ExceptionMapper2<MppError> {

    @Override
    public MppError createResult(final NetworkError networkError, final String message) {
        // A null networkError throws NullPointerException at this switch. A constant without a
        // case falls to default and maps to null, so new enum values need a case here.
        switch (networkError) {
            case UNKNOWN_HOST :
                return new MppErrorImpl(204, message);
            case NETWORK_TIMEOUT :
                return new MppErrorImpl(202, message);
            case NO_NETWORK_CONNECTION :
                return new MppErrorImpl(109, message);
            case GENERIC_NETWORK_PROBLEM :
                return new MppErrorImpl(201, message);
            case SSL_HANDSHAKE_FAILED :
                return new MppErrorImpl(207, message);
            // These three cases share code 501. Every other constant has its own code.
            case SSL_KEY_MANAGEMENT_ERROR :
            case SSL_NO_SUCH_ALGORITHM :
            case INTERNAL_ERROR :
                return new MppErrorImpl(501, message);
            default :
                return null;
        }
    }
}
