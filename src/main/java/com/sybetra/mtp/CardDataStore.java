/*
 * Declares the storage contract for card records, single-use payment keys, transaction logs, PIN
 * state, key material, limits, counters and settings; no implementation is present here. Most
 * per-card methods take the card id as their first argument. Many writes declare
 * ProcessingException, and some also InvalidInputException, MeaCardException or CardException, so
 * callers must handle or propagate them.
 */
package com.sybetra.mtp;

import java.util.List;


interface CardDataStore {

    List<TransactionLogEntry> getTransactionLogs(final String id);

    long getMaxValue() throws ProcessingException;

    Integer getCredentialCount() throws ProcessingException;

    SingleUseKeyEntry[] getCredentialsForCard(final String cardId);

    Integer countCredentials(final String cardId, final SingleUseKeyStatus status);

    /**
     * Filters keys by the given status; the boolean is passed through to the implementation.
     */
    PaymentKeysData getSingleUseKey(final String cardId, final SingleUseKeyStatus status, boolean priceCredentialsUsage);

    Long getLastCount(final String cardId);

    ByteArray getKeyData() throws ProcessingException;

    void updateCardRecord(final CardDigitizationRecord card) throws MeaCardException, InvalidInputException, ProcessingException;

    KeysetBundle getSettings();

    DigitizedCardData getCardInfo(final String cardId);

    CardStatusInfo getSecureCounter();

    void setDeadline(final long deadline) throws ProcessingException;

    long getTimestamp() throws ProcessingException;

    void deleteKeys(final String cardId) throws ProcessingException;

    void storeKey(ByteArray bytes, String keyId) throws InvalidInputException, ProcessingException;

    void saveCardRecord(final CardDigitizationRecord digitizedCard) throws InvalidInputException, ProcessingException;

    void saveSettings(final KeysetBundle keySetBundle) throws InvalidInputException, ProcessingException;

    /**
     * Takes the new state together with the card data to store alongside it.
     */
    void updateCardStateWithInfo(final String cardId, final MeaCardState state, final DigitizedCardData cardInfo) throws MeaCardException, ProcessingException;

    void setFlag(final boolean value) throws ProcessingException;

    void clearCache();

    void clearAll();

    void deleteCard(final String cardId) throws ProcessingException;

    void deleteCardData(final String cardId) throws ProcessingException;

    void removeCard(final String cardId) throws InvalidInputException, ProcessingException;

    void deleteTransactionLogs(final List<TransactionLogEntry> paidEntries) throws ProcessingException;

    CardListStore2 getEventRecord();

    TransactionCredentialsStore2 getEventStore();

    String getSessionId() throws ProcessingException;

    long getLastUpdate();

    void setLimit(final int limit) throws ProcessingException;

    void setPinState(final LdePinState pinState) throws InvalidInputException, ProcessingException;

    LdePinState getPinState();

    void updatePinState(String cardId, LdePinState pinState) throws InvalidInputException, ProcessingException;

    /**
     * Takes the key operations together with a separate backup cipher key.
     */
    void storeKeyData(KeyOperations mKeys, CipherKey backupKey) throws InvalidInputException, ProcessingException;

    void setTimestamp(long timestamp) throws ProcessingException;

    void saveEvent(TransactionCredentialsStore2 eventStore) throws ProcessingException;

    void setCredentialCount(Integer cred) throws ProcessingException;

    void updateStatusWithMessage(String cardId, int secureCounter, int statusCode, String message) throws ProcessingException;

    void updateTimestamps(String cardId, int secureCounter, long lastCount, long timeStamp) throws ProcessingException;

    void updateCardState(String cardId, MeaCardState cardState) throws InvalidInputException, ProcessingException;

    void updateYellowPathState(String cardId, MeaCardYellowPathState pathState) throws InvalidInputException, ProcessingException;

    /**
     * Takes the status keys must currently have and the status they are moved to.
     */
    void updateKeyStatus(String cardId, SingleUseKeyStatus currentState, SingleUseKeyStatus newState) throws ProcessingException;

    void saveSingleUseKey(String cardId, PaymentKeysData paymentKeysData) throws ProcessingException;

    boolean isEnabled();

    void updateCardValue(String cardId, String serial) throws ProcessingException;

    /**
     * Takes the card id, the log id, a timestamp string and the record itself.
     */
    void saveTransactionLog(String cardId, String logId, String timestamp, TransactionRecord dbTransactionLog) throws ProcessingException;

    void saveTransactionLogs(List<TransactionLogEntry> dbTransactionLogs) throws ProcessingException;

    /**
     * Takes a list of statuses and a list of key descriptors for the same card in one call.
     */
    void updateUsageRecords(String cardId, List<SingleUseKeyStatus> paidStats, List<KeyDescriptor> paidCreds) throws ProcessingException;

    int getCounter() throws ProcessingException;

    /**
     * Unlike most setters here, this one also declares CardException.
     */
    void setCounter(int counter) throws ProcessingException, CardException;

    TransactionLimitsConfig getStatusReader();

    void saveTransactionLimits(List<MeaTransactionLimit> paymentLimits) throws ProcessingException;

    String getVersion() throws ProcessingException;

    String getStoredId() throws ProcessingException;

    boolean isReady();

    List<TransactionLogEntry> getAllTransactionLogs();
}
