/*
 * Keeps a CmsDErrorCode with the message and optional cause, so code that catches IOException can
 * still tell which provider error happened.
 */
package com.sybetra.mtp;

/**
 * Failure of a wallet service provider operation, with its CmsDErrorCode.
 */
public class CmsDException extends java.io.IOException {

    private final CmsDErrorCode errorCode;

    public CmsDException(String message, CmsDErrorCode errorCode) {
        // The two-argument form leaves the cause null.
        this(message, errorCode, null);
    }

    public CmsDException(String message, CmsDErrorCode errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public CmsDErrorCode getErrorCode() {
        return errorCode;
    }
}
