/*
 * Implements WalletStorage over a LocalDataEngineImpl store and keeps three in-memory copies: the
 * card records, the transaction limits and a last-sync counter. Most calls go straight to the
 * store. Calls that change cards or limits write to the store first and then reload the matching
 * copy, so later lookups see the stored state. Construction hands the crypto bridge and key to the
 * store, and loads the copies only if the store reports it is ready. Methods that touch the copies
 * are synchronized on the instance, which keeps reloads from interleaving with lookups.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CardManagerImpl implements WalletStorage {
    private final Context context;
    private final CardDataStore cardStore;
    /**
     * Created once and refilled in place by reloadLimits, so the field itself is never replaced.
     */
    private final TransactionLimitsConfig limits = new TransactionLimitsConfig();

    /**
     * A HashSet, so CardDigitizationRecord equality decides what counts as a duplicate. Lookups
     * iterate in no defined order, so if two records match, which one is returned is unspecified.
     */
    private final Set<CardDigitizationRecord> cards = new HashSet<>();
    /**
     * Cached last-sync time returned by getLastSyncTime. It is set from the store on load, and by
     * resetStorage and setCardTimeWindow; it stays 0 if the store was not ready at construction.
     */
    private long counter;

    // ----------------------------------------------------------------------------------------------------------------
    // Basic
    // ----------------------------------------------------------------------------------------------------------------

    private CardManagerImpl(Context context, CipherKey crypto) throws InvalidInputException, ProcessingException {
        KeyOperations cryptoBridge = CryptoServiceProvider.getCryptoBridge(context);
        this.context = context;
        this.cardStore = new LocalDataEngineImpl();

        // Key data goes to the store before initialize, so any cache loading happens after the
        // store holds the crypto bridge and key.
        this.cardStore.storeKeyData(cryptoBridge, crypto);
        initialize();
    }

    /**
     * The only way to build an instance, because the constructor is private.
     */
    public static WalletStorage create(Context context, CipherKey crypto) throws InvalidInputException, ProcessingException, MeaCryptoException {
        return new CardManagerImpl(context, crypto);
    }

    private void initialize() {
        // When the store is not ready, the card set and limits stay empty until a later reload.
        if (isInitialized()) {
            reloadCards();
            reloadLimits();
            loadCounter();
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Cards cache
    // ----------------------------------------------------------------------------------------------------------------

    private synchronized void reloadCards() {
        // Clearing first makes records deleted from the store disappear; a null record list from
        // the store leaves the cache empty.
        cards.clear();
        CardListStore2 settings = cardStore.getEventRecord();
        if (settings != null) {
            cards.addAll(settings.getCards());
        }
    }

    private synchronized void loadCounter() {
        counter = cardStore.getLastUpdate();
    }

    private synchronized void reloadLimits() {
        // The store must return a non-null config here, because it is dereferenced right away.
        // Clearing before copying drops limits that are no longer stored.
        TransactionLimitsConfig limitsConfig = cardStore.getStatusReader();
        limits.clearTransactionLimits();
        limits.setDefaultMaxAmount(limitsConfig.getDefaultMaxAmount());
        limits.setTransactionLimits(limitsConfig.getTransactionLimits());
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Business logic
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public int getPinRetryCount() throws ProcessingException {
        return cardStore.getCounter();
    }

    @Override
    public void removeCardById(String cardId) throws ProcessingException {
        cardStore.deleteCard(cardId);
    }

    @Override
    public ByteArray getWalletKey() throws ProcessingException {
        return cardStore.getKeyData();
    }

    @Override
    public synchronized void removeCardKey(String cardId) throws ProcessingException {
        // The store changes first and the cache reloads only after the delete succeeded; if the
        // delete throws, the cache is left untouched.
        cardStore.deleteKeys(cardId);
        reloadCards();
    }

    @Override
    public synchronized void deleteCardPin(String cardKey) throws InvalidInputException, ProcessingException {
        cardStore.removeCard(cardKey);
        reloadCards();
    }

    @Override
    public List<TransactionLogEntry> getTransactionRecords(String uuid) {
        return cardStore.getTransactionLogs(uuid);
    }

    @Override
    public synchronized CardDigitizationRecord findCardByToken(String uri) {
        for (CardDigitizationRecord item : cards) {
            // Records without an eligibility receipt are skipped; uri must be non-null, because
            // equals is called on it.
            if (item.getEligibilityReceipt() != null && uri.equals(item.getEligibilityReceipt().getValue())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String getWalletName() throws ProcessingException {
        return cardStore.getStoredId();
    }

    @Override
    public void deleteWallet(String appPin) throws ProcessingException {
        cardStore.deleteCardData(appPin);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Integer getRetryLimit() throws ProcessingException {
        return cardStore.getCredentialCount();
    }

    @Override
    public long getCurrentTime() throws ProcessingException {
        return cardStore.getTimestamp();
    }

    @Override
    public boolean isRegistered() {
        return cardStore.isEnabled();
    }

    @Override
    public synchronized Integer getDefaultLimitCount() {
        return limits.getDefaultMaxAmount();
    }

    @Override
    public List<TransactionLogEntry> getAllTransactionRecords() {
        return cardStore.getAllTransactionLogs();
    }

    @Override
    public String getSessionToken() throws ProcessingException {
        return cardStore.getVersion();
    }

    @Override
    public synchronized void lockStorage() {
        // Only the cards and the store's cache are dropped; limits and the sync counter stay.
        // Cards come back through listCards(true) or any method that reloads them.
        cards.clear();
        cardStore.clearCache();
    }

    @Override
    public synchronized List<MeaTransactionLimit> getAllTransactionLimits() {
        // Returns a copy, so callers cannot change the cached limit list.
        return new ArrayList<MeaTransactionLimit>(limits.getTransactionLimits());
    }

    @Override
    public CardDataStore getConfig() {
        return cardStore;
    }

    public boolean isInitialized() {
        return cardStore.isReady();
    }

    @Override
    public String getWalletId() throws ProcessingException {
        return cardStore.getSessionId();
    }

    @Override
    @lombok.SneakyThrows(CardException.class)
    public void setPinRetryCount(int count) throws ProcessingException {
        cardStore.setCounter(count);
    }

    @Override
    public synchronized long getLastSyncTime() {
        return counter;
    }

    @Override
    public SingleUseKeyEntry[] getCardItems(String cardId) {
        return cardStore.getCredentialsForCard(cardId);
    }

    @Override
    public synchronized LdePinState getPinState() {
        return cardStore.getPinState();
    }

    @Override
    public MeaCardState getCardState(String requestId) throws InvalidInputException {
        // Throws InvalidInputException through getCardByUuid when no cached card has this UUID,
        // rather than returning null.
        return getCardByUuid(requestId).getCardState();
    }

    @Override
    public KeysetBundle getWalletProfile() {
        return cardStore.getSettings();
    }

    @Override
    public Long getCardTimestamp(String localCardId) {
        return cardStore.getLastCount(localCardId);
    }

    public synchronized CardDigitizationRecord getCardByUuid(String requestId) throws InvalidInputException {
        for (CardDigitizationRecord item : cards) {
            // requestId must be non-null, and only cached records are searched, so a card that is
            // stored but not yet reloaded is not found.
            if (requestId.equals(item.getUuid())) {
                return item;
            }
        }
        throw new InvalidInputException("Invalid Card UUID. " + requestId);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) throws ProcessingException {
        cardStore.setFlag(enabled);
    }

    @Override
    public synchronized CardDigitizationRecord findCard(String paymentAppInstanceId) {
        for (CardDigitizationRecord item : cards) {
            // Matches on the token unique reference; returns null when nothing matches, unlike
            // getCardByUuid.
            if (paymentAppInstanceId.equals(item.getTokenUniqueReference())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public synchronized void clearAll() {
        cardStore.clearAll();
        // Only the limits are reloaded after the store is cleared; the card cache keeps its
        // current contents.
        reloadLimits();
    }

    @Override
    public synchronized CardStatusInfo getSecureStorage() {
        return cardStore.getSecureCounter();
    }

    @Override
    public synchronized void resetStorage() throws ProcessingException {
        // The store's maximum value becomes both the stored deadline and the cached counter, so
        // getLastSyncTime returns it without reading the store.
        long newTime = cardStore.getMaxValue();
        cardStore.setDeadline(newTime);
        counter = newTime;
    }

    @Override
    public void storeEncryptedKey(ByteArray keyData, String keyId) throws InvalidInputException, ProcessingException {
        cardStore.storeKey(keyData, keyId);
    }

    @Override
    public void setMaxRetries(int count) throws ProcessingException {
        cardStore.setLimit(count);
    }

    @Override
    public synchronized List<CardDigitizationRecord> listCards(boolean refresh) {
        // With refresh false, the result reflects the cache as of the last reload, plus any cards
        // added by saveCard.
        if (refresh) {
            reloadCards();
        }
        return new ArrayList<CardDigitizationRecord>(cards);
    }

    @Override
    public void setLastSyncTime(long updateTime) throws ProcessingException {
        cardStore.setTimestamp(updateTime);
    }

    @Override
    public synchronized void setCardState(String requestId, MeaCardState cardState) throws InvalidInputException, ProcessingException {
        cardStore.updateCardState(requestId, cardState);
        reloadCards();
    }

    @Override
    public synchronized void saveCard(CardDigitizationRecord mdesCardDetails) throws InvalidInputException, MeaCardException, ProcessingException {
        // The store is written first, so a failure leaves the cache unchanged. Null is still
        // passed to the store but never added. If an equal record is already cached, HashSet.add
        // keeps the old instance.
        cardStore.updateCardRecord(mdesCardDetails);
        if (mdesCardDetails != null) {
            cards.add(mdesCardDetails);
        }
    }

    @Override
    public void setYellowPathState(String cardId, MeaCardYellowPathState yellowPathState) throws InvalidInputException, ProcessingException {
        cardStore.updateYellowPathState(cardId, yellowPathState);
        reloadCards();
    }

    @Override
    public synchronized void setTransactionLimits(List<MeaTransactionLimit> transactionLimits) throws ProcessingException {
        cardStore.saveTransactionLimits(transactionLimits);
        reloadLimits();
    }

    @Override
    public PaymentKeysData createSingleUseKey(String localCardId, SingleUseKeyStatus ready, boolean strict) {
        return cardStore.getSingleUseKey(localCardId, ready, strict);
    }

    @Override
    public synchronized MeaTransactionLimit getTransactionLimit(Currency currency) {
        for (MeaTransactionLimit limit : limits.getTransactionLimits()) {
            // Currencies are compared by ISO code, so two Currency objects with the same code
            // match; returns null when no limit exists for that code.
            if (limit.getCurrency().getCurrencyCode().equals(currency.getCurrencyCode())) {
                return limit;
            }
        }
        return null;
    }

    @Override
    public Integer getSingleUseKeyCount(String cardId, SingleUseKeyStatus keyStatus) {
        return cardStore.countCredentials(cardId, keyStatus);
    }

    @Override
    public void recordCardEvent(String cardKey, int code, int cvmAction, String message) throws ProcessingException {
        cardStore.updateStatusWithMessage(cardKey, code, cvmAction, message);
    }

    @Override
    public void updateSingleUseKeyStatus(String cardId, SingleUseKeyStatus current, SingleUseKeyStatus target) throws ProcessingException {
        cardStore.updateKeyStatus(cardId, current, target);
    }

    @Override
    public void setCardStatusCode(String cardId, String pin, int status) throws InvalidInputException, ProcessingException {
        // The card is looked up in the cache by token unique reference. Nothing happens if it is
        // missing or has no secondary contactless data.
        CardDigitizationRecord existingCard = findCard(cardId);
        if (existingCard != null && existingCard.getProfileData().getAmexSecondaryContactlessPaymentData() != null) {
            existingCard.getProfileData().getAmexSecondaryContactlessPaymentData().statusCode = status;
            // updateCard persists the changed status and reloads the cache. The pin is stored only
            // when it is non-empty, and only after that save succeeded.
            updateCard(existingCard);
            if (!TextUtils.isEmpty(pin)) {
                cardStore.updateCardValue(cardId, pin);
            }
        }
    }

    @Override
    public void setSingleUseKey(String localCardId, PaymentKeysData singleUseKey) throws ProcessingException {
        cardStore.saveSingleUseKey(localCardId, singleUseKey);
    }

    @Override
    public void setCardPin(String refId, String cardToken, String localCardId, TransactionRecord input) throws ProcessingException {
        cardStore.saveTransactionLog(refId, cardToken, localCardId, input);
    }

    @Override
    public void setTransactionRecords(List<TransactionLogEntry> transactionLogs) throws ProcessingException {
        cardStore.saveTransactionLogs(transactionLogs);
    }

    @Override
    public void setSingleUseKeys(String localCardId, List<SingleUseKeyStatus> keyId, List<KeyDescriptor> updatedCreds) throws ProcessingException {
        cardStore.updateUsageRecords(localCardId, keyId, updatedCreds);
    }

    @Override
    public void saveWalletProfile(KeysetBundle location) throws InvalidInputException, ProcessingException {
        cardStore.saveSettings(location);
    }

    @Override
    public synchronized void updateCard(CardDigitizationRecord mdesCardDetails2) throws InvalidInputException, ProcessingException {
        cardStore.saveCardRecord(mdesCardDetails2);
        reloadCards();
    }

    @Override
    public void setCardStateWithProfile(String requestId, MeaCardState cardState, DigitizedCardData profile) throws MeaCardException, ProcessingException {
        cardStore.updateCardStateWithInfo(requestId, cardState, profile);
        reloadCards();
    }

    @Override
    public DigitizedCardData findCardProfile(String cardId) {
        return cardStore.getCardInfo(cardId);
    }

    @Override
    public synchronized void setCardPinState(String cardKey, LdePinState state2) throws InvalidInputException, ProcessingException {
        cardStore.updatePinState(cardKey, state2);
        reloadCards();
    }

    @Override
    public synchronized void setPinState(LdePinState state) throws InvalidInputException, ProcessingException {
        cardStore.setPinState(state);
    }

    @Override
    public synchronized void setTransactionLimit(MeaTransactionLimit limitData) throws ProcessingException {
        // Starts from the stored list, not the cache. Each entry with the same currency code is
        // replaced in place, otherwise the limit is appended. For example, [USD, EUR] with a new
        // EUR gives [USD, newEUR], and with GBP gives [USD, EUR, GBP].
        List<MeaTransactionLimit> existing = cardStore.getStatusReader().getTransactionLimits();
        List<MeaTransactionLimit> existing2 = new ArrayList<>();

        boolean updated = false;
        for (MeaTransactionLimit item : existing) {
            if (item.getCurrency().getCurrencyCode().equals(limitData.getCurrency().getCurrencyCode())) {
                existing2.add(limitData);
                updated = true;
            } else existing2.add(item);
        }
        if (!updated) {
            existing2.add(limitData);
        }
        cardStore.saveTransactionLimits(existing2);
        reloadLimits();
    }

    @Override
    public synchronized void setCurrency(Currency currencyCode) throws ProcessingException {
        // Removes every stored limit whose currency code matches. A null currency skips the
        // removal, but the cache is still reloaded from the store.
        if (currencyCode != null) {
            List<MeaTransactionLimit> existing = cardStore.getStatusReader().getTransactionLimits();
            List<MeaTransactionLimit> existing2 = new ArrayList<>();
            for (MeaTransactionLimit limit : existing) {
                if (!limit.getCurrency().getCurrencyCode().equals(currencyCode.getCurrencyCode())) {
                    existing2.add(limit);
                }
            }
            cardStore.saveTransactionLimits(existing2);
        }
        reloadLimits();
    }

    @Override
    public synchronized void setRetryLimit(Integer value) throws ProcessingException {
        cardStore.setCredentialCount(value);
        // Reloads limits after setting the credential count, so the cached default and list
        // reflect the store afterwards.
        reloadLimits();
    }

    @Override
    public synchronized void setCardTimeWindow(String cardKey, int space, long last, long left) throws ProcessingException {
        // The window end, left, is written both per card and as the global deadline, and is cached
        // as the sync counter. For example, left = 5000 makes getLastSyncTime return 5000.
        cardStore.updateTimestamps(cardKey, space, last, left);
        cardStore.setDeadline(left);
        counter = left;
    }
}
