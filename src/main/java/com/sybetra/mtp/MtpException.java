/*
 * Checked exception carrying only a message, with no cause constructor.
 */
package com.sybetra.mtp;

class MtpException extends Exception {

    public MtpException(String message) {
        super(message);
    }
}
