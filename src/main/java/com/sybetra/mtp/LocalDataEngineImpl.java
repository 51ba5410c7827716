/*
 * Implements CardDataStore as a thin facade. Each method checks its arguments and forwards to one
 * of seven stores, all built in storeKeyData around one shared KeyManagerHolder. storeKeyData must
 * run first, because until then every store field is null and any call that reaches a store throws
 * NullPointerException. The registration flag and the wallet PIN state are kept in
 * PreferencesStore rather than in the stores. A few calls are guarded by ensureInitialized, which
 * rejects them while the wallet store reports the engine inactive.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import java.util.List;


class LocalDataEngineImpl implements CardDataStore {

    /**
     * Taken from ConfigConstants.RETRY_LIMIT and passed to TransactionLogStore as its second
     * constructor argument.
     */
    private final static int DEFAULT_LIMIT = ConfigConstants.RETRY_LIMIT;

    private TransactionCredentialsStore keyStore;

    private TransactionLogStore transactionHistoryStore;

    private LdeEnvironment walletStore;

    private TransactionLimitsManager transactionLimitStore;

    private CardListStore cardStore;

    private LvtRecordsStore counterStore;

    private MobileKeysStorage keyContainerStore;

    /**
     * Kept so clearCache can reach the shared helper; null until storeKeyData runs.
     */
    private KeyManagerHolder cryptoService;

    public LocalDataEngineImpl() {
    }

    /**
     * Rebuilds every store around the same crypto holder. A second storeKeyData call therefore
     * replaces all seven stores and drops the references to the old ones.
     */
    private void initStores(KeyManagerHolder crypto) {
        this.walletStore = new LdeEnvironment(crypto);
        this.keyStore = new TransactionCredentialsStore(crypto);
        this.transactionHistoryStore = new TransactionLogStore(crypto, DEFAULT_LIMIT);
        this.transactionLimitStore = new TransactionLimitsManager(crypto);
        this.cardStore = new CardListStore(crypto);
        this.counterStore = new LvtRecordsStore(crypto);
        this.keyContainerStore = new MobileKeysStorage(crypto);
    }

    @Override
    public synchronized void storeKeyData(KeyOperations source, CipherKey crypto) throws InvalidInputException, ProcessingException {
        // Only source is checked here; a null crypto is passed on to getInstance unchecked.
        if (source == null) {
            throw new InvalidInputException("Crypto service is null.");
        }

        this.cryptoService = KeyManagerHolder.getInstance(source, crypto);
        // The stores must be built before isReady below, because isReady reads walletStore.
        initStores(this.cryptoService);
        // A second call skips initializeLde when the engine already reports itself active.
        if (!isReady()) {
            this.walletStore.initializeLde();
        }
    }

    @Override
    public int getCounter() throws ProcessingException {
        return this.walletStore.getLdeCount();
    }

    @Override
    public synchronized long getLastUpdate() {
        return this.keyStore.getCredentialCount();
    }

    @Override
    public synchronized ByteArray getKeyData() throws ProcessingException {
        return this.walletStore.getLdeBlob();
    }

    @Override
    public synchronized void deleteKeys(final String cardId) throws ProcessingException {
        this.cardStore.removeCard(cardId);
    }

    @Override
    public synchronized void removeCard(String uuid) throws InvalidInputException, ProcessingException {
        // Null and empty ids are both rejected before the card store is touched.
        if (uuid == null || uuid.isEmpty()) {
            throw new InvalidInputException("Invalid Card UUID.");
        }
        this.cardStore.setActiveCardId(uuid);
    }

    private void ensureInitialized() {
        if (!isReady()) {
            // ProcessingException is checked, but sneakyThrow lets it escape through guarded
            // callers such as getEventRecord, which do not declare it.
            throw sneakyThrow(new ProcessingException("LDE not initialized.", 101));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public synchronized List<TransactionLogEntry> getTransactionLogs(final String cardId) {
        return this.transactionHistoryStore.getLogsForCard(cardId);
    }

    @Override
    public synchronized void deleteCardData(final String cardId) throws ProcessingException {
        this.keyStore.clearCardKeys(cardId);
    }

    @Override
    public synchronized String getStoredId() throws ProcessingException {
        return this.walletStore.getLdeSerial();
    }

    @Override
    public synchronized KeysetBundle getSettings() {
        return this.keyContainerStore.getMobileKeys();
    }

    @Override
    public synchronized Integer getCredentialCount() throws ProcessingException {
        return this.walletStore.getLdeVersion();
    }

    @Override
    public long getTimestamp() throws ProcessingException {
        return this.walletStore.getLdeExpiry();
    }

    @Override
    public synchronized void clearCache() {
        // Dereferences cryptoService directly, so this throws NullPointerException if storeKeyData
        // has not run yet.
        cryptoService.getHelper().clearStorage();
    }

    @Override
    public synchronized CardListStore2 getEventRecord() {
        // Guarded: while the engine is inactive, a ProcessingException is thrown before the card
        // list is read.
        ensureInitialized();
        return this.cardStore.loadCardList();
    }

    @Override
    public synchronized TransactionLimitsConfig getStatusReader() {
        // Same guard as getEventRecord, applied before the limits are read.
        ensureInitialized();
        return this.transactionLimitStore.getLimits();
    }

    @Override
    public synchronized List<TransactionLogEntry> getAllTransactionLogs() {
        return this.transactionHistoryStore.getAllLogs();
    }

    @Override
    public synchronized TransactionCredentialsStore2 getEventStore() {
        return this.keyStore.getCredentialStore();
    }

    @Override
    public boolean isEnabled() {
        // Read from PreferencesStore, so it does not depend on storeKeyData having built the
        // stores.
        return PreferencesStore.getInstance().getBoolean("IS_REGISTERED");
    }

    @Override
    public synchronized boolean isReady() {
        // Throws NullPointerException before storeKeyData runs, since walletStore is still null
        // then.
        return this.walletStore.isLdeActive();
    }

    @Override
    public synchronized String getVersion() throws ProcessingException {
        return this.walletStore.getDeviceFingerprint();
    }

    @Override
    public void setLimit(int value) throws ProcessingException {
        walletStore.setLdeCount(value);
    }

    @Override
    public synchronized void deleteTransactionLogs(List<TransactionLogEntry> entries) throws ProcessingException {
        this.transactionHistoryStore.removeLogs(entries);
    }

    @Override
    public synchronized SingleUseKeyEntry[] getCredentialsForCard(String cardUserId) {
        return this.keyStore.getKeyStatuses(cardUserId);
    }

    @Override
    public synchronized void clearAll() {
        // Clears only the transaction limit store; every other store keeps its data.
        this.transactionLimitStore.clear();
    }

    @Override
    public LdePinState getPinState() {
        // Stored as an int and mapped back through LdePinState.fromValue; setPinState writes the
        // same key.
        return LdePinState.fromValue(PreferencesStore.getInstance().getInt("WALLET_PIN_STATE"));
    }

    @Override
    public synchronized long getMaxValue() throws ProcessingException {
        return this.counterStore.getCounter();
    }

    @Override
    public synchronized Long getLastCount(String cardId) {
        return this.keyStore.getLowestCounter(cardId);
    }

    @Override
    public synchronized CardStatusInfo getSecureCounter() {
        return this.counterStore.getRecordsCopy();
    }

    @Override
    public synchronized void setDeadline(long value) throws ProcessingException {
        this.keyStore.updateCounter(value);
    }

    @Override
    public synchronized void saveTransactionLimits(List<MeaTransactionLimit> limits) throws ProcessingException {
        // Rejected while the engine is inactive, before any limit is written.
        ensureInitialized();
        this.transactionLimitStore.setLimits(limits);
    }

    @Override
    public synchronized void setCredentialCount(Integer value) throws ProcessingException {
        ensureInitialized();
        // Same guard as saveTransactionLimits, applied before the limit count is written.
        this.transactionLimitStore.setLimitCount(value);
    }

    @Override
    public synchronized void updateStatusWithMessage(String cardId, int balance, int keyState, String message)
            throws ProcessingException {
        this.keyStore.updateKeyStatus(cardId, balance, keyState, message);
    }

    @Override
    public synchronized Integer countCredentials(String cardId, SingleUseKeyStatus status) {
        return this.keyStore.countKeysWithStatus(cardId, status);
    }

    @Override
    public synchronized void saveEvent(TransactionCredentialsStore2 log) throws ProcessingException {
        this.keyStore.saveCredentialStore(log);
    }

    @Override
    public synchronized void updateKeyStatus(String uuid, SingleUseKeyStatus oldStatus, SingleUseKeyStatus newStatus)
            throws ProcessingException {
        this.keyStore.replaceKeyStatus(uuid, oldStatus, newStatus);
    }

    @Override
    public void saveSingleUseKey(String uuid, PaymentKeysData card) throws ProcessingException {
        this.keyStore.setCredential(uuid, card);
    }

    @Override
    public synchronized PaymentKeysData getSingleUseKey(String cardId, SingleUseKeyStatus status, boolean counter) {
        return this.keyStore.getAvailableCredential(cardId, status, counter);
    }

    @Override
    public void updateCardValue(String cardId, String log) throws ProcessingException {
        this.keyStore.addLogEntry(cardId, log);
    }

    @Override
    public synchronized void updateUsageRecords(String cardId, List<SingleUseKeyStatus> keyStatuses,
            List<KeyDescriptor> counters) throws ProcessingException {
        this.keyStore.syncCredentials(cardId, keyStatuses, counters);
    }

    @Override
    public synchronized void saveTransactionLog(String cardUserId, String receiptId, String status, TransactionRecord log)
            throws ProcessingException {
        this.transactionHistoryStore.addLog(cardUserId, receiptId, status, log);
    }

    @Override
    public synchronized void saveTransactionLogs(List<TransactionLogEntry> logs) throws ProcessingException {
        this.transactionHistoryStore.addLogs(logs);
    }

    @Override
    public synchronized void saveSettings(KeysetBundle container) throws InvalidInputException, ProcessingException {
        // A null container is rejected with InvalidInputException instead of reaching the store.
        if (container == null) {
            throw new InvalidInputException("Key container is null.");
        }

        this.keyContainerStore.saveMobileKeys(container);
    }

    @Override
    public void setFlag(boolean value) throws ProcessingException {
        // putBoolean reports success as a boolean; a false result becomes a ProcessingException,
        // so a failed write surfaces to the caller.
        if (!PreferencesStore.getInstance().putBoolean("IS_REGISTERED", value)) {
            throw new ProcessingException("Unable to update the database.");
        }
    }

    @Override
    public synchronized void updateTimestamps(String uuid, int counter, long timestamp, long amount)
            throws ProcessingException {
        this.counterStore.addRecord(uuid, counter, timestamp, amount);
    }

    @Override
    public void setPinState(LdePinState state) throws InvalidInputException, ProcessingException {
        if (state == null) {
            throw new InvalidInputException("PIN state is null.");
        }
        // Persists the enum's int value under the key getPinState reads; a failed write becomes a
        // ProcessingException.
        if (!PreferencesStore.getInstance().putInt("WALLET_PIN_STATE", state.getValue())) {
            throw new ProcessingException("Unable to update the database.");
        }
    }

    @Override
    public synchronized String getSessionId() throws ProcessingException {
        return this.walletStore.getLdeKey();
    }

    @Override
    public synchronized void storeKey(ByteArray key, String remoteUrl) throws InvalidInputException, ProcessingException {
        // Both arguments are validated before updateLde, so a bad URL leaves the stored key and
        // URL as they were.
        if (key == null) {
            throw new InvalidInputException("Wallet sessionId is null.");
        }

        if (remoteUrl == null || remoteUrl.isEmpty()) {
            throw new InvalidInputException("Invalid remote management URL.");
        }

        walletStore.updateLde(key, remoteUrl);
    }

    @Override
    public synchronized void setCounter(int count) throws ProcessingException, CardException {
        // Zero is allowed; only negative values are rejected, and with CardException rather than
        // InvalidInputException.
        if (count < 0) {
            throw new CardException("Incorrect wallet session request counter value.");
        }
        walletStore.setLdeCounter(count);
    }

    @Override
    public void setTimestamp(long value) throws ProcessingException {
        this.walletStore.setLdeExpiry(value);
    }

    @Override
    public synchronized void saveCardRecord(CardDigitizationRecord card) throws InvalidInputException, ProcessingException {
        if (card == null) {
            throw new InvalidInputException("updateCard(): Invalid card.");
        }

        card.getUuid();
        String uuid = card.getUuid();

        if (uuid == null || uuid.isEmpty()) {
            throw new InvalidInputException("Invalid card UUID.");
        }

        // Precondition: the card has an eligibility receipt. Only a null or empty receipt value is
        // turned into InvalidInputException here.
        final String userCredentialId = card.getEligibilityReceipt().getValue();
        if (userCredentialId == null || userCredentialId.isEmpty()) {
            throw new InvalidInputException("Invalid eligibility receipt.");
        }

        // Validation mirrors updateCardRecord, but this path has no ensureInitialized guard and
        // calls cardStore.updateCard where updateCardRecord calls addCard.
        this.cardStore.updateCard(card);
    }

    @Override
    public synchronized void updateCardState(String uuid, MeaCardState state) throws InvalidInputException, ProcessingException {
        if (uuid == null || uuid.isEmpty()) {
            throw new InvalidInputException("Invalid card UUID.");
        }

        if (state == null) {
            throw new InvalidInputException("Invalid card state.");
        }

        cardStore.updateCardState(uuid, state);
    }

    @Override
    public void updateYellowPathState(final String cardId, final MeaCardYellowPathState status) throws InvalidInputException, ProcessingException {
        // TextUtils.isEmpty covers both null and empty ids, like the explicit checks in the
        // sibling methods.
        if (TextUtils.isEmpty(cardId)) {
            throw new InvalidInputException("Invalid card Id.");
        }

        if (status == null) {
            throw new InvalidInputException("Invalid card state.");
        }

        cardStore.updateYellowPathState(cardId, status);
    }

    @Override
    public synchronized void updatePinState(String uuid, LdePinState state) throws InvalidInputException, ProcessingException {
        if (uuid == null || uuid.isEmpty()) {
            throw new InvalidInputException("Invalid Card UUID.");
        }

        if (state == null) {
            throw new InvalidInputException("Invalid PIN state.");
        }

        this.cardStore.updatePinState(uuid, state);
    }

    @Override
    public synchronized void updateCardStateWithInfo(String uuid, MeaCardState state, DigitizedCardData info)
            throws MeaCardException, ProcessingException {
        // No arguments are checked here; validation is left to the card store.
        this.cardStore.saveCardProfile(uuid, state, info);
    }

    @Override
    public synchronized DigitizedCardData getCardInfo(String uuid) {
        return this.cardStore.getCardProfile(uuid);
    }

    @Override
    public synchronized void updateCardRecord(CardDigitizationRecord card) throws InvalidInputException, MeaCardException, ProcessingException {
        // The guard runs before argument checks, so an inactive engine is reported even when card
        // is null.
        ensureInitialized();

        if (card == null) {
            throw new InvalidInputException("Invalid card.");
        }

        final MeaEligibilityReceipt eligibilityReceipt = card.getEligibilityReceipt();
        // Unlike saveCardRecord, a missing receipt object is caught here as InvalidInputException.
        if (eligibilityReceipt == null || TextUtils.isEmpty(eligibilityReceipt.getValue())) {
            throw new InvalidInputException("Invalid eligibility receipt.");
        }

        this.cardStore.addCard(card);
    }

    @Override
    public synchronized void deleteCard(String cardUserId) throws ProcessingException {
        // Removes only this card's transaction log entries; card records and keys are not touched
        // by this call.
        this.transactionHistoryStore.removeLog(cardUserId);
    }
}
