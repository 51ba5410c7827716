/*
 * Base class for repositories that keep one kind of data, named by a CardStoreType, in encrypted
 * file storage. The storage and the key helper both come from a KeyManagerHolder at construction.
 * Read, write and fingerprint failures are logged under TAG and turned into ProcessingException.
 * For reads, that exception is thrown without a throws clause.
 */
package com.sybetra.mtp;

import java.io.IOException;

abstract class StorageBackedRepository {
    private static final String TAG = "f4";

    private final KeyOperations fingerprintGenerator;
    private final EncryptedFileStorage dataStore;
    private final CardStoreType storageKey;

    public StorageBackedRepository(KeyManagerHolder keyManagerHolder,
            CardStoreType storageKey) {
        this.fingerprintGenerator = keyManagerHolder.getKeyDelegate();
        this.dataStore = keyManagerHolder.getHelper();
        this.storageKey = storageKey;
    }

    /**
     * Checks for the ENVIRONMENT_CONT file whatever storageKey this repository was built with.
     */
    public boolean isContactlessEnvironment() {
        return dataStore.hasFile(CardStoreType.ENVIRONMENT_CONT);
    }

    /**
     * Returns the keyset id from the key delegate. A MeaCryptoException is logged and replaced by
     * a ProcessingException without a cause.
     */
    public String getDeviceFingerprint() throws ProcessingException {
        try {
            if (false) {
                throw (MeaCryptoException) null;
            }
            return fingerprintGenerator.getKeysetId();
        } catch (MeaCryptoException e1) {
            MtpLogger.logWithThrowable(TAG, e1, "Failed to generate device fingerprint.");
            throw new ProcessingException("Failed to generate device fingerprint.");
        }
    }

    /**
     * Any crypto, processing or I/O failure is logged with the store name. It then surfaces as a
     * ProcessingException that readData does not declare, so callers must still be ready for it.
     */
    public Object readData() {
        try {
            if (false) {
                throw (MeaCryptoException) null;
            }
            return dataStore.readFile(storageKey);
        } catch (MeaCryptoException | ProcessingException | IOException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to read %s JSON file.", storageKey);
            throw sneakyThrow(new ProcessingException("Database read operation failed."));
        }
    }

    public void deleteData() {
        dataStore.deleteFile(storageKey);
    }

    /**
     * storageKey appears here only in the failure message. Where the data is written is decided by
     * what writeData passes to writeFile.
     */
    public void writeData(RequestBodyProvider data) throws ProcessingException {
        try {
            if (false) {
                throw (MeaCryptoException) null;
            }
            dataStore.writeFile(data);
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to write %s JSON file.", storageKey);
            throw new ProcessingException("Database write operation failed.");
        }
    }

    // Rethrows a checked exception without declaring it on the caller.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
