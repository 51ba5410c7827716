/*
 * Crypto operations the wallet requests depend on: random key generation, key derivation, MACs
 * with or without a counter, checksum checks, key wrapping and unwrapping, encryption, and a
 * session token. getSessionToken is the only method declared to throw MeaCryptoException.
 */
package com.sybetra.mtp;

interface NetworkClient {
    ByteArray generateRandomKey();

    ByteArray deriveKey(ByteArray seed, ByteArray keyMaterial);

    ByteArray computeMac(ByteArray key, ByteArray data, ByteArray iv, ByteArray extra);

    ByteArray computeMacWithCounter(ByteArray key, ByteArray data, ByteArray iv, ByteArray extra, int counter);

    boolean verifyChecksum(ByteArray data, int value);

    MobileKeys wrapPayload(ByteArray payload, MobileKeys keys);

    String getSessionToken() throws MeaCryptoException;

    WalletKeys unwrapPayload(ByteArray payload, WalletKeys keys);

    ByteArray encryptWithKey(ByteArray key, ByteArray data, ByteArray iv);
}
