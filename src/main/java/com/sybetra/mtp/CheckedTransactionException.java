/*
 * Checked exception that passes its message and the fixed code 507 to MeaCheckedException.
 */
package com.sybetra.mtp;

class CheckedTransactionException extends MeaCheckedException {

    public CheckedTransactionException(String message) {
        super(message, 507);
    }

}
