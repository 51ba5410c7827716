/*
 * Persists JSON-serialized wallet stores as encrypted files through LocalFileStore. Writing
 * serializes a RequestBodyProvider, encrypts the bytes and saves them under its store type's file
 * name. Reading decrypts the file and picks the class to deserialize into from the requested store
 * type. One shared instance is created by the first getInstance call, and its file operations
 * synchronize on it.
 */
package com.sybetra.mtp;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

class EncryptedFileStorage {

    private static final String TAG = "b4";

    private static EncryptedFileStorage instance;

    private KeyOperations encryptor;

    private CipherKey gson;

    private EncryptedFileStorage(KeyOperations encryptor, CipherKey gson) {
        this.encryptor = encryptor;
        this.gson = gson;
    }

    /**
     * Only the first call's encryptor and serializer are kept; arguments to later calls are
     * ignored.
     */
    public static synchronized EncryptedFileStorage getInstance(KeyOperations encryptor, CipherKey gson) {
        if (instance == null) {
            instance = new EncryptedFileStorage(encryptor, gson);
        }

        return instance;
    }

    public synchronized boolean hasFile(CardStoreType fileName) {
        return LocalFileStore.getInstance().existsInLde(fileName.getFileName());
    }

    public synchronized RequestBodyProvider readFile(CardStoreType fileName) throws ProcessingException, IOException {
        ByteArray decryptedData = readDecrypted(fileName.getFileName());

        // Absent files, zero-length files and files whose decryption yields null all come back as
        // null rather than an exception.
        if (decryptedData == null || decryptedData.isEmpty()) {
            return null;
        }

        try (Reader reader = new InputStreamReader(new ByteArrayInputStream(decryptedData.getBytes()))) {
            RequestBodyProvider result;

            // Each store type maps to exactly one class, and a type not listed here is rejected
            // with ProcessingException. Example: TRANSACTION_LOGS yields a
            // TransactionLogRepository.
            switch (fileName) {
                case ENVIRONMENT_CONT:
                    result = gson.fromJson(reader, SessionRequest.class);
                    break;

                case CARD_LIST:
                    result = gson.fromJson(reader, CardListStore2.class);
                    break;

                case TRANSACTION_LIMITS:
                    result = gson.fromJson(reader, TransactionLimitsConfig.class);
                    break;

                case LVT_RECORDS:
                    result = gson.fromJson(reader, CardStatusInfo.class);
                    break;

                case TRANSACTION_LOGS:
                    result = gson.fromJson(reader, TransactionLogRepository.class);
                    break;

                case TRANSACTION_CREDENTIALS:
                    result = gson.fromJson(reader, TransactionCredentialsStore2.class);
                    break;

                case MOBILE_KEYS:
                    result = gson.fromJson(reader, KeysetBundle.class);
                    break;

                default:
                    String msg = String.format("File %s not found.", fileName);
                    throw new ProcessingException(msg);
            }

            return result;
        } catch (JsonSyntaxException e) {
            // Malformed JSON is rethrown as ProcessingException whose message names the tag, the
            // store type and the parser message.
            String msg = String.format(
                    "%s cannot deserialize %s file Json data. Exception: %s", TAG, fileName, e.getMessage()
            );

            throw new ProcessingException(msg);
        }
    }

    public synchronized boolean writeFile(RequestBodyProvider request) {
        // The request serializes itself, and its store type names the target file.
        String serializedData = request.serializeRequest(gson);
        return writeEncrypted(request.getRequestBody().getFileName(), serializedData);
    }

    public synchronized boolean deleteFile(CardStoreType cst) {
        return LocalFileStore.getInstance().deleteFromLde(cst.getFileName());
    }

    public synchronized boolean clearStorage() {
        return LocalFileStore.getInstance().ldeExists();
    }

    private synchronized ByteArray readDecrypted(String filename) throws ProcessingException {
        LocalFileStore localFileStore = LocalFileStore.getInstance();

        // A missing file reads as null, while a null read result from an existing file is treated
        // as a failure and thrown.
        if (!localFileStore.existsInLde(filename)) {
            return null;
        }

        byte[] decrypted = localFileStore.readFile(filename);

        if (decrypted == null) {
            throw new ProcessingException("Failed to read file, ciphertext is null");
        }

        // An empty file is logged with code 302 and returned as null before any decryption is
        // attempted.
        if (!(decrypted.length >= 1)) {
            MtpLogger.logWithCode(TAG, 302, "File does not contain any data.");

            return null;
        }

        ByteArray result = encryptor.decrypt(ByteArray.of(decrypted));

        // A null plaintext is only logged; readFile then treats it like an empty file.
        if (result == null) {
            MtpLogger.logWithCode(TAG, 501, "Decrypted plaintext data is null");
        }

        return result;
    }

    private boolean writeEncrypted(String fileName, String data) {
        LocalFileStore localFileStore = LocalFileStore.getInstance();

        // getBytes uses the platform default charset, the same one the InputStreamReader in
        // readFile uses to decode.
        byte[] unencrypted = data.getBytes();

        byte[] encrypted = encryptor.encrypt(ByteArray.of(unencrypted)).getBytes();

        return localFileStore.writeFile(fileName, encrypted);
    }
}
