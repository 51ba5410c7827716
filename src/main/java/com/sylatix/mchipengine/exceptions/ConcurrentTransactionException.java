/*
 * Signals that another transaction is in progress; it fixes the message text and turns
 * validateTransaction into a TransactionDeclinedException carrying that message.
 */
package com.sylatix.mchipengine.exceptions;

import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

public final class ConcurrentTransactionException extends MChipEngineException {
    public ConcurrentTransactionException(ErrorCode errorCode) {
        super(errorCode, "MChipEngine is currently processing another transaction. Please try after some time");
    }

    @Override
    public final void validateTransaction() throws TransactionDeclinedException {
        throw new TransactionDeclinedException(getMessage());
    }
}
