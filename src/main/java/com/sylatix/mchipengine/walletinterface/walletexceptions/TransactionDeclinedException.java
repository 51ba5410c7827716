package com.sylatix.mchipengine.walletinterface.walletexceptions;

/**
 * Reported to the wallet by the MChip engine, with the engine's message.
 */
public class TransactionDeclinedException extends Exception {

    public TransactionDeclinedException(String message) {
        super(message);
    }
}
