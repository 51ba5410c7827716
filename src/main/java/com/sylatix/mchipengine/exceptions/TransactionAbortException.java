/*
 * Aborts a transaction by abort reason or error code, optionally with a message; it is built the
 * same way as the declined-transaction exception.
 */
package com.sylatix.mchipengine.exceptions;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AbortReason;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

public final class TransactionAbortException extends MChipEngineException {
    public TransactionAbortException(AbortReason abortReason) {
        super(abortReason);
    }

    public TransactionAbortException(ErrorCode errorCode) {
        super(errorCode);
    }

    public TransactionAbortException(AbortReason abortReason, String message) {
        super(abortReason, message);
    }

    public TransactionAbortException(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }

    @Override
    public final void validateTransaction() throws TransactionDeclinedException {
        throw new TransactionDeclinedException(getMessage());
    }
}
