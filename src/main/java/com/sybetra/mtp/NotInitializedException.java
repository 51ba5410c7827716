/*
 * Checked exception with code 101; the no-argument form supplies a default message.
 */
package com.sybetra.mtp;

/**
 * Thrown with code 101.
 */
public class NotInitializedException extends MeaCheckedException {

    public NotInitializedException() {
        this("Library is not initialized.");
    }

    public NotInitializedException(String message) {
        super(message, 101);
    }
}
