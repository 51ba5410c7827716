/*
 * Checked failure for refused input; both constructors give code 505.
 */
package com.sybetra.mtp;

/**
 * Thrown with code 505.
 */
public class InvalidInputException extends MeaCheckedException {

    public InvalidInputException() {
        this("Invalid input.");
    }

    public InvalidInputException(String message) {
        super(message, 505);
    }
}
