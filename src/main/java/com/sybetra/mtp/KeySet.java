package com.sybetra.mtp;

/**
 * Three single-use keys of one kind (contactless or remote) of a transaction credential, taken
 * from the provider's encryption to the wallet's (ReplenishCommand).
 */
interface KeySet {

    void setKeys(byte[] firstKey, byte[] secondKey, byte[] thirdKey);

    byte[] getFirstKey();

    byte[] getSecondKey();

    byte[] getThirdKey();
}
