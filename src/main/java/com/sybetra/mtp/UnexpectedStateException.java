package com.sybetra.mtp;

/**
 * Thrown when data from the wallet service provider cannot be read as expected.
 */
public class UnexpectedStateException extends Exception {

    public UnexpectedStateException(String message) {
        super(message);
    }
}
