package com.sybetra.mtp;

/**
 * Thrown when the library cannot be initialized, with the code of the failed check.
 */
public class InitializationFailedException extends MeaCheckedException {

    public InitializationFailedException(int errorCode, String message) {
        super(message, errorCode);
    }
}
