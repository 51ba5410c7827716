package com.sybetra.mtp;

/**
 * Internal processing error. A result that is not an error code falls back to code 302.
 */
class ProcessingException extends MeaException {

    public ProcessingException(String message) {
        super(message, 302);
    }

    /**
     * The result is kept only when it is an error code. Any other value becomes 302.
     */
    public ProcessingException(String message, int result) {
        super(message, MeaErrorCode.isErrorCode(result) ? result : 302);
    }
}
