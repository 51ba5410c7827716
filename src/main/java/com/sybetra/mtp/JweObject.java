package com.sybetra.mtp;

/**
 * The five parts of a JSON Web Encryption object in its compact form: protected header, encrypted
 * key, initialization vector, cipher text and authentication tag.
 */
class JweObject {

    private final BinaryPayload2 protectedHeader;
    private final BinaryPayload2 encryptedKey;
    private final BinaryPayload2 initVector;
    private final BinaryPayload2 cipherText;
    private final BinaryPayload2 authTag;

    public JweObject(byte[] protectedHeader, byte[] encryptedKey, byte[] initVector, byte[] cipherText, byte[] authTag) {
        this.protectedHeader = new BinaryPayload2(protectedHeader);
        this.encryptedKey = new BinaryPayload2(encryptedKey);
        this.initVector = new BinaryPayload2(initVector);
        this.cipherText = new BinaryPayload2(cipherText);
        this.authTag = new BinaryPayload2(authTag);
    }

    public BinaryPayload2 getProtectedHeader() {
        return protectedHeader;
    }

    public BinaryPayload2 getEncryptedKey() {
        return encryptedKey;
    }

    public BinaryPayload2 getInitVector() {
        return initVector;
    }

    public BinaryPayload2 getCipherText() {
        return cipherText;
    }

    public BinaryPayload2 getAuthTag() {
        return authTag;
    }
}
