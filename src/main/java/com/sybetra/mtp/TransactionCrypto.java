package com.sybetra.mtp;

/**
 * Cryptographic steps for a transaction. The responses from createKey, deriveKey and reseed are
 * passed on to the MAC and cryptogram calls.
 */
interface TransactionCrypto {
    byte[] computeDigest(byte[] data, byte[] key, byte[] siv, byte[] transactionData);

    byte[] computeMacWithKey(byte[] macKey, byte[] siv, byte[] ivCc, byte[] terData, BinaryResponse createKeyResponse);

    byte[] computeMac(byte[] macKey, byte[] siv, byte[] ivCc, byte[] terData);

    BinaryResponse deriveKey(PaymentProfiles container, BinaryResponse reseedResponse);

    BinaryResponse createKey(byte[] credentials);

    byte[] encrypt(byte[] buffer, byte[] encKey);

    int getCryptogramStatus(BinaryResponse cryptogramResponse);

    TransactionCryptograms generateCryptograms(byte[] tad, BinaryResponse deriveKeyResponse, BinaryResponse daMacResponse);

    TransactionCryptograms generateCdaCryptograms(byte[] tad, BinaryResponse reseedResponse, BinaryResponse daMacResponse);

    byte[] sha1(byte[] data);

    byte[] sha256(byte[] data);

    byte[] generateCardUnpredictableNumber();

    /**
     * The two cryptograms produced from one set of transaction data.
     */
    interface TransactionCryptograms {
        byte[] getMdCryptogram();

        byte[] getUmdCryptogram();
    }
}
