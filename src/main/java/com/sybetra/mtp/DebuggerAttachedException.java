/*
 * MeaException with a fixed message, code 106 and the card id; checkEnvironment throws it.
 */
package com.sybetra.mtp;

class DebuggerAttachedException extends MeaException {

    public DebuggerAttachedException(String cardId) {
        super("Debugger is attached.", 106, cardId);
    }
}
