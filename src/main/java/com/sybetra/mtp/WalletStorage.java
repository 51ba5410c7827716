/*
 * Declares the storage contract for a wallet. It covers card records and their profiles,
 * single-use keys, PIN state and retry counters, transaction limits and records, and wallet-level
 * values such as the session token, wallet key and sync time. Depending on the method, cards are
 * addressed by a String path, id or token unique reference. The checked exceptions show which
 * calls can fail: many declare ProcessingException, some add InvalidInputException, and saveCard
 * and setCardStateWithProfile also declare MeaCardException.
 */
package com.sybetra.mtp;

import android.content.Context;

import java.util.Currency;
import java.util.List;

interface WalletStorage {

    void saveWalletProfile(KeysetBundle details) throws InvalidInputException, ProcessingException;
    void recordCardEvent(String path, int delta, int code, String msg) throws ProcessingException;

    void setNotificationsEnabled(boolean flag) throws ProcessingException;

    void setLastSyncTime(long value) throws ProcessingException;

    void storeEncryptedKey(ByteArray data, String path) throws InvalidInputException, ProcessingException;

    CardDataStore getConfig();

    void setTransactionLimits(List<MeaTransactionLimit> limits) throws ProcessingException;

    boolean isRegistered();

    boolean isInitialized();

    void resetStorage() throws ProcessingException;

    /**
     * Declares no checked exceptions, unlike resetStorage and clearAll.
     */
    void lockStorage();

    List<MeaTransactionLimit> getAllTransactionLimits();

    SingleUseKeyEntry[] getCardItems(String path) throws ProcessingException;

    String getSessionToken() throws ProcessingException;

    Long getCardTimestamp(String path) throws ProcessingException;

    /**
     * Like findCard and findCardByToken, this declares no checked exceptions, so callers need no
     * try block.
     */
    DigitizedCardData findCardProfile(String path);

    void updateSingleUseKeyStatus(String path, SingleUseKeyStatus from, SingleUseKeyStatus to) throws ProcessingException;

    void deleteWallet(String tokenUniqueReference) throws ProcessingException;

    long getCurrentTime() throws ProcessingException;

    void setSingleUseKey(String path, PaymentKeysData details) throws ProcessingException;

    void setCardStatusCode(String path, String field, int delta) throws InvalidInputException, ProcessingException;

    List<TransactionLogEntry> getAllTransactionRecords();

    void setPinRetryCount(int retries) throws ProcessingException, CardException;

    ByteArray getWalletKey() throws ProcessingException;

    List<CardDigitizationRecord> listCards(boolean active);

    List<TransactionLogEntry> getTransactionRecords(String path) throws ProcessingException;

    CardStatusInfo getSecureStorage() throws ProcessingException;

    void setTransactionRecords(List<TransactionLogEntry> records) throws ProcessingException;

    void setPinState(LdePinState state) throws InvalidInputException, ProcessingException;

    LdePinState getPinState();

    String getWalletId() throws ProcessingException;

    void setCurrency(Currency value) throws ProcessingException;

    int getPinRetryCount() throws ProcessingException;

    /**
     * The boxed Integer return type permits null, as do getRetryLimit and getDefaultLimitCount, so
     * callers that unbox the result should check it first.
     */
    Integer getSingleUseKeyCount(String path, SingleUseKeyStatus state) throws ProcessingException;

    void setCardPinState(String path, LdePinState state) throws InvalidInputException, ProcessingException;

    Context getContext();

    KeysetBundle getWalletProfile() throws ProcessingException;

    void setCardState(String path, MeaCardState state) throws InvalidInputException, ProcessingException;

    void setCardPin(String itemId, String hashedPin, String pinSalt, TransactionRecord item) throws ProcessingException;

    void setCardTimeWindow(String path, int indexFrom, long tokenValidFrom, long tokenValidUntil) throws ProcessingException;

    Integer getRetryLimit() throws ProcessingException;

    void setSingleUseKeys(String path, List<SingleUseKeyStatus> states, List<KeyDescriptor> items) throws ProcessingException;

    MeaTransactionLimit getTransactionLimit(Currency currency);

    /**
     * Same parameters and checked exceptions as CardListStore.saveCardProfile.
     */
    void setCardStateWithProfile(String path, MeaCardState tokenState, DigitizedCardData profileData) throws MeaCardException, ProcessingException;

    void setYellowPathState(String path, MeaCardYellowPathState yellowPathState) throws InvalidInputException, ProcessingException;

    void setRetryLimit(Integer limit) throws ProcessingException;

    void setTransactionLimit(MeaTransactionLimit limit) throws ProcessingException;

    void removeCardById(String cardId) throws ProcessingException;

    void deleteCardPin(String itemId) throws InvalidInputException, ProcessingException;

    CardDigitizationRecord findCard(String path);

    void removeCardKey(String tokenUniqueReference) throws ProcessingException;

    void updateCard(CardDigitizationRecord tokenDetails) throws InvalidInputException, ProcessingException;

    /**
     * Unlike updateCard, this also declares MeaCardException, the type CardListStore.addCard
     * throws for a duplicate card.
     */
    void saveCard(CardDigitizationRecord card) throws InvalidInputException, MeaCardException, ProcessingException;

    Integer getDefaultLimitCount();

    CardDigitizationRecord findCardByToken(String tokenUniqueReference);

    /**
     * Declares only InvalidInputException, with no ProcessingException.
     */
    MeaCardState getCardState(String cardId) throws InvalidInputException;

    void clearAll() throws ProcessingException;

    /**
     * Declares no checked exceptions, unlike setSingleUseKey and the other single-use-key calls.
     */
    PaymentKeysData createSingleUseKey(String walletKey, SingleUseKeyStatus newState, boolean stripData);

    void setMaxRetries(int retries) throws ProcessingException;

    long getLastSyncTime();

    String getWalletName() throws ProcessingException;
}
