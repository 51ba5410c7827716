/*
 * Process-wide holder for a key delegate and a cipher key that hands out one lazily created
 * EncryptedFileStorage.
 */
package com.sybetra.mtp;


class KeyManagerHolder {
    private static KeyManagerHolder instance;
    private CipherKey cipherKey;
    private KeyOperations keyDelegate;
    private EncryptedFileStorage cachedHelper;

    private KeyManagerHolder(KeyOperations delegate, CipherKey key) {
        this.keyDelegate = delegate;
        this.cipherKey = key;
    }

    /**
     * Only the first call's arguments are kept; later calls get the same instance, and their
     * arguments are ignored.
     */
    public static synchronized KeyManagerHolder getInstance(KeyOperations delegate, CipherKey key) {
        if (instance == null) {
            instance = new KeyManagerHolder(delegate, key);
        }

        return instance;
    }

    public KeyOperations getKeyDelegate() {
        return this.keyDelegate;
    }

    public EncryptedFileStorage getHelper() {
        // Built on first use from the stored delegate and key, then reused.
        if (this.cachedHelper == null) {
            this.cachedHelper = EncryptedFileStorage.getInstance(this.keyDelegate, this.cipherKey);
        }

        return this.cachedHelper;
    }
}
