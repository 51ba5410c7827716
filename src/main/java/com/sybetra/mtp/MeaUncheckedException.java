/*
 * Unchecked exception with a fixed internal error code, turned into an ErrorInfo on request.
 */
package com.sybetra.mtp;

public class MeaUncheckedException extends RuntimeException {

    private final int errorCode;

    public MeaUncheckedException(String message) {
        super(message);
        errorCode = MeaErrorCode.INTERNAL_ERROR;
    }

    public ErrorInfo getMeaError() {
        return new ErrorInfo(errorCode, super.getMessage());
    }
}
