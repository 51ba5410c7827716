package com.sylatix.mchipengine.walletinterface.walletexceptions;

/**
 * Reported to the wallet by the MChip engine, with the engine's message.
 */
public class InvalidProfileException extends Exception {

    public InvalidProfileException(String message) {
        super(message);
    }
}
