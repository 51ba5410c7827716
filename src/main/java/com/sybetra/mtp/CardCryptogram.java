package com.sybetra.mtp;

/**
 * A card's encrypted payload, as the crypto service builds it and reads it back.
 */
class CardCryptogram extends BinaryPayload {

    public CardCryptogram(byte[] data) {
        super(data);
    }
}
