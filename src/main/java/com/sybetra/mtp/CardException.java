/*
 * A checked card error that always carries code 501, with optional details text.
 */
package com.sybetra.mtp;

class CardException extends MeaCheckedException {
    public CardException(String message) {
        super(message, 501);
    }

    public CardException(String message, String details) {
        super(message, 501, details);
    }
}
