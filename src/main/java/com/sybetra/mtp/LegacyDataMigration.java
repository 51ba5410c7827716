/*
 * Moves data from an older storage layout into the current wallet stores and removes what is left
 * behind. migrateIfNeeded only deletes, and it does so when a SybeTra directory exists.
 * migrateDatabase reads the old SQLite tables for cards, mobile keys, credentials and transaction
 * logs. For each row it checks the checksum, decrypts the blob with one BlobDecryptor and saves
 * the result through WalletStorage or CardDataStore. It deletes the database files only after all
 * four steps finish. The other public methods clear preferences and old directories, or report
 * whether an upgrade is due.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import json.JsonList;
import json.JsonMap;
import json.JsonNode;

class LegacyDataMigration {
    /**
     * Tag passed to MtpLogger when a transaction log row fails to parse.
     */
    private static final String TAG = "f7";
    /**
     * Each name is removed with deleteFile, not through SQLite, so each entry is a file name in
     * LocalFileStore.
     */
    private static final String[] legacyTableNames = new String[]{"mpa_sdk_mcbp_random_value",
            "mpa_sdk_native_device_info2", "wb_jni_device_info", "mpa_sdk_native_device_info"};

    /**
     * The SybeTra directory is the only trigger. When it exists, the old directories, files and
     * core_prefs preferences are deleted, not copied.
     */
    public static void migrateIfNeeded(Context appContext,
            LocalFileStore localFileStore) {
        if (hasLegacyData(localFileStore)) {
            deleteLegacyStorage(localFileStore);
            clearSharedPreferences(appContext);
        }
    }

    /**
     * Uses the LocalFileStore singleton and removes the LDE and mtp_native directories along with
     * the MCBP database files.
     */
    public static void clearAllLegacyData() {
        LocalFileStore localFileStore = LocalFileStore.getInstance();
        localFileStore.deleteDirectory("LDE");
        localFileStore.deleteDirectory("mtp_native");
        deleteDatabaseFiles(localFileStore);
    }

    public static void resetCardServices() {
        PreferencesStore.getInstance().clear();
    }

    /**
     * The journal file is deleted along with the database, so no stale rollback journal is left
     * next to a missing database.
     */
    private static void deleteDatabaseFiles(LocalFileStore localFileStore) {
        localFileStore.deleteDatabase("MCBP.db");
        localFileStore.deleteDatabase("MCBP.db-journal");
    }

    private static void deleteLegacyStorage(LocalFileStore localFileStore) {
        localFileStore.deleteDirectory("SybeTra");
        localFileStore.deleteDirectory("MCBP");
        localFileStore.deleteDirectory("logs");

        for (String tableName : legacyTableNames) {
            // The second argument is cast to String so the call resolves to the String overload of
            // deleteFile.
            localFileStore.deleteFile(tableName, (String) null);
        }

    }

    private static boolean hasLegacyData(LocalFileStore localFileStore) {
        return localFileStore.fileExists("SybeTra", null);
    }

    /**
     * True only when a positive VERSION exists without a VERSION_NAME. For example, VERSION 3 with
     * VERSION_NAME null or "" returns true, while VERSION 3 with "4.0" returns false.
     */
    public static boolean isUpgradeRequired() {
        int oldVersion = PreferencesStore.getInstance().getInt("VERSION");
        String oldVersionName = PreferencesStore.getInstance().getString("VERSION_NAME");
        return oldVersion > 0 && TextUtils.isEmpty(oldVersionName);
    }

    private static void clearSharedPreferences(Context appContext) {
        // Mode 0 is private mode. apply writes in the background, so the cleared preferences may
        // not be on disk when this returns.
        appContext.getSharedPreferences("core_prefs", 0).edit().clear().apply();
    }

    /**
     * The order is cards, keys, credentials, then transaction logs. Any exception leaves the rest
     * unmigrated and keeps the database files, because deletion is the last step.
     */
    public static void migrateDatabase(Context appContext,
            WalletStorage walletStorage, LocalFileStore localFileStore)
            throws InvalidInputException, ProcessingException, IOException {
        if (McbpDatabaseHelper.databaseExists(appContext)) {
            SQLiteDatabase db = McbpDatabaseHelper.getInstance(appContext).getReadableDatabase();
            BlobDecryptor cryptor = CryptoServiceProvider.getCryptoCore(appContext);
            migrateCards(db, walletStorage, cryptor);
            migrateKeys(db, walletStorage, cryptor);
            migrateCredentials(db, walletStorage.getConfig(), cryptor);
            migrateTransactionLogs(db, walletStorage.getConfig(), cryptor);
            deleteDatabaseFiles(localFileStore);
        }
    }

    /**
     * Walks every mobile_keys row. A later row of the same key type overwrites the earlier one,
     * and the keyset id comes from the last row. With no rows, a keyset with a null id and null
     * keys is still saved.
     */
    private static void migrateKeys(SQLiteDatabase db,
            WalletStorage walletStorage, BlobDecryptor cryptor)
            throws InvalidInputException, ProcessingException {
        String mobileKeysetId = null;
        ByteArray encryptedDataDecryptionKey = null;
        ByteArray encryptedMacKey = null;
        ByteArray encryptedTransportKey = null;

        // The mobile_keys table is queried before the null check below, which ends the method when
        // rawQuery returns null.
        Cursor cursor = db.rawQuery("SELECT * FROM mobile_keys", null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        try {
            while (cursor.moveToNext()) {
                mobileKeysetId = cursor.getString(cursor.getColumnIndex("mobile_keyset_id"));
                String keyType = cursor.getString(cursor.getColumnIndex("mobile_key_type"));
                byte[] encryptedKeyValue = cursor.getBlob(cursor.getColumnIndex("mobile_key_value"));
                byte[] checksum = cursor.getBlob(cursor.getColumnIndex("checksum"));

                // The checksum input is id, then type, then the hex of the encrypted value. For
                // example, id K1, type MAC_KEY and bytes 0A0B give "K1MAC_KEY" followed by the hex
                // text of those two bytes.
                String checksumValue =
                        mobileKeysetId + keyType + ByteArray.of(encryptedKeyValue).toHexString();
                McbpDatabaseHelper.verifyChecksum(checksum, checksumValue.getBytes(), cryptor);

                // Decryption happens only after the checksum check. Key types other than the three
                // matched below are decrypted but discarded.
                byte[] keyValue = cryptor.decryptBlob(new PayloadBlob(encryptedKeyValue));
                if ("DEK_KEY".equals(keyType)) {
                    encryptedDataDecryptionKey = ByteArray.of(keyValue);
                } else if ("MAC_KEY".equals(keyType)) {
                    encryptedMacKey = ByteArray.of(keyValue);
                } else if ("TRANSPORT_KEY".equals(keyType)) {
                    encryptedTransportKey = ByteArray.of(keyValue);
                }
            }

            MobileKeys mobileKeys = new MobileKeys(encryptedTransportKey, encryptedMacKey,
                    encryptedDataDecryptionKey);
            MobileKeyset keySet = new MobileKeyset(mobileKeysetId, mobileKeys);
            KeysetBundle keysetBundle = walletStorage.getWalletProfile();
            keysetBundle.setMobileKeyset(keySet);
            walletStorage.saveWalletProfile(keysetBundle);
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }

            throw e;
        }

        // Closes the cursor on the normal path, since the catch block handles only the failure
        // path.
        cursor.close();
    }

    private static void migrateCards(SQLiteDatabase db,
            WalletStorage walletStorage, BlobDecryptor cryptor)
            throws InvalidInputException, ProcessingException, IOException {
        CardDataStore dataStore = walletStorage.getConfig();
        Cursor cursor = db.rawQuery("SELECT * FROM card_profiles_lists", null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        try {
            // The card list is loaded once. Rows are matched against it by card_id, and rows with
            // no matching record are skipped without decryption.
            CardListStore2 cardListRecord = dataStore.getEventRecord();
            CipherKey currencyGson = new CipherKey(JsonHelper.createCurrencyGson());

            while (cursor.moveToNext()) {
                String cardId = cursor.getString(cursor.getColumnIndex("card_id"));
                int cardState = cursor.getInt(cursor.getColumnIndex("card_state"));
                byte[] checksum = cursor.getBlob(cursor.getColumnIndex("checksum"));
                byte[] encryptedCardData = cursor.getBlob(cursor.getColumnIndex("profile_data"));

                String dataVersion = cursor.getString(cursor.getColumnIndex("profile_data_version"));
                // The checksum input is id, version, state, then the hex of the encrypted profile.
                // For example, "C1", "2" and state 1 give "C121" followed by the hex text.
                String stringBuilder =
                        cardId + dataVersion + cardState + ByteArray.of(encryptedCardData)
                                .toHexString();
                McbpDatabaseHelper.verifyChecksum(checksum, stringBuilder.getBytes(), cryptor);

                CardDigitizationRecord record = cardListRecord.findCardById(cardId);
                if (record != null) {
                    // States 1, 2 and 3 map to ACTIVE, SUSPENDED and MARKED_FOR_DELETION. Any
                    // other value leaves the record's current state unchanged.
                    if (cardState == 1) {
                        record.setCardState(MeaCardState.ACTIVE);
                    } else if (cardState == 2) {
                        record.setCardState(MeaCardState.SUSPENDED);
                    } else if (cardState == 3) {
                        record.setCardState(MeaCardState.MARKED_FOR_DELETION);
                    }

                    byte[] cardDataBytes = cryptor.decryptBlob(new PayloadBlob(encryptedCardData));
                    try (InputStreamReader streamReader = new InputStreamReader(
                            new ByteArrayInputStream(cardDataBytes))) {
                        JsonMap jsonCardData =
                                currencyGson.fromJson(streamReader, JsonNode.class).getAsMap();
                        // The validator field is rewritten in the JSON tree before the tree is
                        // mapped into DigitizedCardData.
                        normalizeCardholderValidators(jsonCardData);

                        DigitizedCardData digitizedCardData =
                                currencyGson.fromTree(jsonCardData, DigitizedCardData.class);
                        // Every migrated card is given the MASTERCARD network, whatever the stored
                        // data says.
                        digitizedCardData.setPaymentNetwork(PaymentNetwork.MASTERCARD);

                        record.setProfileData(digitizedCardData);
                        dataStore.saveCardRecord(record);
                        // The card data is cleared only after saveCardRecord has stored the
                        // record.
                        digitizedCardData.clear();
                    }
                }
            }
            // Runs once, after every row has been processed.
            walletStorage.listCards(true);
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }

            throw e;
        }

        cursor.close();
    }

    private static void migrateTransactionLogs(SQLiteDatabase db,
            CardDataStore dataStore, BlobDecryptor cryptor)
            throws ProcessingException {
        Cursor cursor = db.rawQuery("SELECT * FROM transaction_logs", null);

        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        // Migrated entries are added to the logs already held by dataStore, and the combined list
        // is saved once after the loop.
        List<TransactionLogEntry> entries = null;
        try {
            entries = dataStore.getAllTransactionLogs();
            while (cursor.moveToNext()) {
                String cardId = cursor.getString(cursor.getColumnIndex("card_id"));
                String transactionId = cursor.getString(cursor.getColumnIndex("transaction_id"));
                String source = cursor.getString(cursor.getColumnIndex("time_stamp"));
                String dataVersion = cursor.getString(cursor.getColumnIndex("log_version"));

                byte[] checksum = cursor.getBlob(cursor.getColumnIndex("checksum"));
                byte[] encryptedLogData = cursor.getBlob(cursor.getColumnIndex("transaction_data"));

                // The timestamp follows the version in the checksum input, although the columns
                // are read in the other order. The input is cardId, transactionId, version,
                // timestamp, then the hex of the encrypted data.
                String checksumValue =
                        cardId + transactionId + dataVersion + source + ByteArray.of(
                                encryptedLogData).toHexString();
                McbpDatabaseHelper.verifyChecksum(checksum, checksumValue.getBytes(), cryptor);

                byte[] inJsonBytes = cryptor.decryptBlob(new PayloadBlob(encryptedLogData));
                try {
                    try (InputStreamReader streamReader = new InputStreamReader(
                            new ByteArrayInputStream(inJsonBytes))) {
                        TransactionRecord record =
                                JsonHelper.createGson().fromJson(streamReader, TransactionRecord.class);
                        entries.add(new TransactionLogEntry(cardId, transactionId, record,
                                dataVersion));
                    }
                } catch (IOException ex) {
                    MtpLogger.log(TAG, ex);
                }
            }

            dataStore.saveTransactionLogs(entries);
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }

            throw e;
        }

        cursor.close();
    }

    // Turns the comma-separated "cardholderValidator" string into a "cardholderValidators" array.
    private static void normalizeCardholderValidators(JsonMap card) {
        JsonMap walletMetadata = card.getMap("walletRelatedData");
        if (walletMetadata != null) {
            JsonNode validatorsPrimitive = walletMetadata.get("cardholderValidator");
            if (validatorsPrimitive != null && !validatorsPrimitive.isNull()) {
                // Splitting "A,B" gives ["A","B"]. Trailing empty parts are dropped, so "A,B,"
                // gives the same result, while "" gives one empty string.
                String[] validatorValues = validatorsPrimitive.getAsString().split(",");
                JsonList validatorsArray = new JsonList();

                for (String value : validatorValues) {
                    validatorsArray.add(value);
                }

                walletMetadata.remove("cardholderValidator");
                walletMetadata.put("cardholderValidators", validatorsArray);
                // Puts the edited map back under walletRelatedData, so the change lands even if
                // getMap returned a separate map.
                card.put("walletRelatedData", walletMetadata);
            }
        }

    }

    private static void migrateCredentials(SQLiteDatabase db,
            CardDataStore dataStore, BlobDecryptor cryptor)
            throws ProcessingException, IOException {
        Cursor cursor = db.rawQuery("SELECT * FROM transaction_credentials_list", null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        try {
            // Credentials from all rows are collected in this store and written once by saveEvent
            // after the loop.
            TransactionCredentialsStore2 recordStore = dataStore.getEventStore();
            while (cursor.moveToNext()) {
                String cardId = cursor.getString(cursor.getColumnIndex("card_id"));
                // The atc and status columns are read as long and narrowed to int, so values
                // outside the int range wrap.
                int atc = (int) cursor.getLong(cursor.getColumnIndex("atc"));
                byte[] encryptedData = cursor.getBlob(cursor.getColumnIndex("credential"));
                String generated = cursor.getString(cursor.getColumnIndex("time_stamp"));
                String id = cursor.getString(cursor.getColumnIndex("credential_id"));
                int state = (int) cursor.getLong(cursor.getColumnIndex("credential_status"));
                String dataVersion =
                        cursor.getString(cursor.getColumnIndex("credential_data_version"));
                byte[] checksum = cursor.getBlob(cursor.getColumnIndex("checksum"));

                // The checksum input is cardId, id, state, atc, timestamp, version, then the hex
                // of the encrypted credential. For example, state 1 and atc 5 appear as "15".
                String checksumValue =
                        cardId + id + String.valueOf(state) + String.valueOf(atc) + generated
                                + dataVersion + ByteArray.of(encryptedData).toHexString();
                McbpDatabaseHelper.verifyChecksum(checksum, checksumValue.getBytes(), cryptor);

                byte[] decryptedJson = cryptor.decryptBlob(new PayloadBlob(encryptedData));
                try (InputStreamReader reader = new InputStreamReader(
                        new ByteArrayInputStream(decryptedJson))) {
                    PaymentKeysData paymentKeysData =
                            JsonHelper.createGson().fromJson(reader, PaymentKeysData.class);
                    recordStore.addCredential(new KeyDescriptor(id, cardId, state, generated,
                            paymentKeysData, dataVersion));
                }
            }

            dataStore.saveEvent(recordStore);
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }

            throw e;
        }

        cursor.close();
    }
}
