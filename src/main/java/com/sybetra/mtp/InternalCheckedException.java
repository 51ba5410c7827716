package com.sybetra.mtp;

/**
 * Checked failure inside the wallet library, reported as 501.
 */
class InternalCheckedException extends MeaCheckedException {

    public InternalCheckedException(String message) {
        super(message, 501);
    }
}
