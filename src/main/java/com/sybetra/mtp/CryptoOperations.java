package com.sybetra.mtp;

/**
 * The crypto operations that the wallet's remote commands and card data need: decrypting card
 * data, wrapping keys and PINs for the wallet service provider, and encrypting the cardholder
 * verification result.
 */
interface CryptoOperations {

    byte[] decrypt(String data, ByteArray key);

    BinaryResponse encryptRsaKey(ByteArrayValue privateKeyId, ByteArray keyEncryptionKey, RsaCrtKeySource key);

    BinaryPayload2 encrypt(byte[] data) throws MeaCryptoException;

    BinaryPayload encryptPin(ByteArray dataEncryptionKey, SessionManager sessionManager, String token);

    byte[] decryptPayload(ByteArray transportKey, ByteArray macKey, byte[] data);

    ByteArray exchangeEncryption(ByteArrayValue key, ByteArray dataEncryptionKey);

    ByteArray exchangeDataEncryption(ByteArray dataEncryptionKey, ByteArrayValue data);

    byte[] exchangeKeyEncryption(String limitedUseKey, ByteArray customerCdCvmData);
}
