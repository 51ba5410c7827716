package com.sybetra.mtp;

/**
 * A card's key, as the crypto service uses it for authentication codes and card payloads.
 */
class CardKeys {

    private final ByteArray key;

    public CardKeys(ByteArray key) {
        this.key = key;
    }

    public ByteArray getKey() {
        return key;
    }
}
