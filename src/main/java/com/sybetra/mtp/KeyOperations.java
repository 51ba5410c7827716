/*
 * Contract for encrypting and decrypting byte arrays and for reporting a keyset id.
 */
package com.sybetra.mtp;

interface KeyOperations {
    ByteArray encrypt(ByteArray data);

    ByteArray decrypt(ByteArray data);

    String getKeysetId();
}
