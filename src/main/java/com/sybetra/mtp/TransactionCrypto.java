/*
 * Declares the cryptographic operations a transaction uses: digests, MACs, key creation and
 * derivation, encryption, SHA-1 and SHA-256 hashes, an unpredictable number and cryptogram
 * generation. BinaryResponse values returned by createKey and deriveKey are the kind passed into
 * the MAC and cryptogram methods. Every method except createKey declares MeaCryptoException.
 */
package com.sybetra.mtp;

interface TransactionCrypto {
    byte[] computeDigest(byte[] data, byte[] key, byte[] siv, byte[] transactionData) throws MeaCryptoException;

    byte[] computeMacWithKey(byte[] macKey, byte[] siv, byte[] ivCc, byte[] terData, BinaryResponse createKeyResponse) throws MeaCryptoException;

    byte[] computeMac(byte[] macKey, byte[] siv, byte[] ivCc, byte[] terData) throws MeaCryptoException;

    BinaryResponse deriveKey(PaymentProfiles container, BinaryResponse reseedResponse) throws MeaCryptoException;

    BinaryResponse createKey(byte[] credentials);

    byte[] encrypt(byte[] buffer, byte[] encKey) throws MeaCryptoException;

    int getCryptogramStatus(BinaryResponse cryptogramResponse) throws MeaCryptoException;

    TransactionCryptograms generateCryptograms(byte[] tad, BinaryResponse deriveKeyResponse, BinaryResponse daMacResponse) throws MeaCryptoException;

    TransactionCryptograms generateCdaCryptograms(byte[] tad, BinaryResponse reseedResponse, BinaryResponse daMacResponse) throws MeaCryptoException;

    byte[] sha1(byte[] data) throws MeaCryptoException;

    byte[] sha256(byte[] data) throws MeaCryptoException;

    byte[] generateCardUnpredictableNumber() throws MeaCryptoException;

    /**
     * Pair of byte arrays returned by both cryptogram generation methods.
     */
    interface TransactionCryptograms {
        byte[] getMdCryptogram();

        byte[] getUmdCryptogram();
    }
}
