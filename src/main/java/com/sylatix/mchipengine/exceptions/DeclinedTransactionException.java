/*
 * Declined-transaction exception built from an abort reason or an error code, optionally with a
 * message that replaces their text.
 */
package com.sylatix.mchipengine.exceptions;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AbortReason;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

public final class DeclinedTransactionException extends MChipEngineException {
    public DeclinedTransactionException(AbortReason abortReason) {
        super(abortReason);
    }

    public DeclinedTransactionException(ErrorCode errorCode) {
        super(errorCode);
    }

    public DeclinedTransactionException(AbortReason abortReason, String message) {
        super(abortReason, message);
    }

    public DeclinedTransactionException(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }

    @Override
    public final void validateTransaction() throws TransactionDeclinedException {
        throw new TransactionDeclinedException(getMessage());
    }
}
