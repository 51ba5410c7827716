/*
 * Coordinates payment sessions, the lifecycle of single-use keys and event reporting for cards. It
 * wires storage, a PIN data formatter, CVM authentication and a TransactionProcessor together in
 * the constructor. findCard builds a PaymentSession per card and caches it in a synchronized map
 * until deleteCard or notifyCardsChanged drops it. Several callbacks first move UNUSED_ACTIVE keys
 * to UNUSED_DISCARDED, for non-Visa cards or for one card, and then forward to the LogSink.
 * logNetworkResult stores replenished keys and, for Visa, persists an incremented sequence counter
 * before reporting success. Card Level PIN mode is fixed at construction and blocks synchronize
 * and both PIN reference resolvers.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CardManagerImpl2 implements CardManager2 {

    private static final String TAG = "r7";

    /**
     * Created on the first getNetworkConfig call and returned for every later call, whatever
     * network is asked for.
     */
    private AdviceProvider getNetworkConfig;
    /**
     * This field and cardEngineBuilder are public and not final, so code outside the class can
     * replace them after construction; getCvmPolicy returns whatever engineSettings holds at the
     * time of the call.
     */
    public CvmAuthenticator engineSettings;
    private final ConsentProvider sessionFactory;
    private final CardStorage engineFactory;
    private final TransactionLimitManager scopeManager;
    private final CardSettings settings;
    private final PaymentDataFormatter pinManager;

    /**
     * True when the configured CD-CVM type is MOBILE_PIN_CARD. It is set once and makes
     * synchronize, resolveCardId and resolveTokenUniqueReference refuse to run.
     */
    private final boolean cardLevelPinMode;

    /**
     * Caches one PaymentSession per card id. Each get, put, remove or clear runs under the map's
     * lock, but findCard's miss-then-put sequence is two separate calls.
     */
    private final Map<String, PaymentSession> sessionCache;
    public TransactionProcessor cardEngineBuilder;

    private final CryptoSession counter;
    private final PaymentEventListener credentialsScopeProvider;
    private final WalletStorage cardStorage;
    private final LogSink eventListener;

    /**
     * Order matters here. engineFactory is built first because the crypto session, the CVM
     * authenticator and the contactless handler all take it. The TransactionProcessor is built
     * last because it needs credentialsScopeProvider and cardLevelPinMode. DefaultCardManager and
     * TransactionProcessor both receive this while the manager is only partly built, so any field
     * assigned after their call is still null if they read it during construction.
     */
    public CardManagerImpl2(CardSettings settings, WalletStorage cardStorage, CryptoOperations cryptoOperations,
                           TransactionCrypto crypto, PaymentDataFormatter pinManager,
                           LogSink eventListener, CredentialsScopeFilter credentialsScopeFilter,
                           boolean riskAdviceEnabled, TransactionLimitManager scopeManager, CommandFilter commandFilter) throws CardException {
        this.sessionCache = Collections.synchronizedMap(new HashMap<String, PaymentSession>());
        this.settings = settings;
        this.cardStorage = cardStorage;
        this.scopeManager = scopeManager;
        this.pinManager = pinManager;
        this.eventListener = eventListener;
        this.cardLevelPinMode = CdCvmType.MOBILE_PIN_CARD.equals(settings.getCdCvmType());
        this.engineFactory = new DefaultCardManager(this);
        this.counter = new ContactlessTransactionProcessor(cardStorage.getContext(), engineFactory);
        this.engineSettings = new CdCvmAuthenticator(settings, cardStorage, cryptoOperations, engineFactory);
        this.sessionFactory = new AlwaysConsent();
        this.credentialsScopeProvider = new ContactlessTransactionHandler2(cardStorage.getContext(), engineSettings, engineFactory);
        this.cardEngineBuilder = new TransactionProcessor(this, commandFilter, cardStorage, crypto,
                pinManager, cardLevelPinMode, credentialsScopeFilter, riskAdviceEnabled, credentialsScopeProvider);
    }

    /**
     * Returns null for a null or empty id. Otherwise it serves the session from the cache. On a
     * miss it loads the stored record and builds a session from its profile data through the
     * TransactionProcessor. A missing record, or one without profile data, gives null and caches
     * nothing, so a later call checks storage again.
     */
    @Override
    public PaymentSession findCard(String cardId) {
        PaymentSession result = null;
        if (TextUtils.isEmpty(cardId)) {
            return result;
        }
        result = sessionCache.get(cardId);
        if (result == null) {
            CardDigitizationRecord record = cardStorage.findCard(cardId);
            if ((record != null) && (record.getProfileData() != null)) {
                result = cardEngineBuilder.startTransaction(cardId, record.getProfileData());
                sessionCache.put(cardId, result);
            }
        }

        return result;
    }

    /**
     * Reads every single-use key entry stored for the card and passes them, with the token
     * reference, to the formatter's formatRecords, whose string is returned.
     */
    @Override
    public String getCardAssetId(String tokenUniqueReference) {
        return pinManager.formatRecords(tokenUniqueReference, getCardCredentialSlots(tokenUniqueReference));
    }

    @Override
    public LogSink getTransactionLog() {
        return eventListener;
    }

    @Override
    public CryptoSession getSessionData() {
        return counter;
    }

    /**
     * Throws in Card Level PIN mode. Otherwise it discards the active keys of every non-Visa card,
     * and unlike the logging callbacks below it lets a ProcessingException propagate.
     */
    @Override
    public void synchronize() throws MeaCardException, ProcessingException {
        if (cardLevelPinMode) {
            throw new MeaCardException("Can't delete all transactions while in Card Level PIN Mode.");
        }

        revokeNonVisaCredentials();
    }

    /**
     * Walks every card that CardStateHelper.getAllCards returns with the flag true. For each card
     * whose network is not Visa, it moves UNUSED_ACTIVE keys to UNUSED_DISCARDED, while Visa cards
     * keep theirs. A storage failure on one card ends the loop there, and later cards are left
     * unchanged.
     */
    private void revokeNonVisaCredentials() throws ProcessingException {
        for (MeaCard card : CardStateHelper.getAllCards(cardStorage, true)) {
            PaymentNetwork scheme = CardStateHelper.getPaymentNetwork(card, cardStorage);
            if (PaymentNetwork.VISA != scheme) {
                markCredentialsDiscarded(card.getId());
            }
        }
    }

    /**
     * Drops only the cached session and leaves stored data alone. The next findCard rebuilds the
     * session if the record still exists.
     */
    @Override
    public void deleteCard(String cardId) {
        sessionCache.remove(cardId);
    }

    @Override
    public void stopLogging() {
        eventListener.close();
    }

    /**
     * Asks the card repository for its default credentials session and validates it. A card or
     * crypto failure is logged with MtpLogger instead of being thrown.
     */
    @Override
    public void reset() {
        try {
            PaymentSession card = engineFactory.getCredentials();
            if (card != null) {
                card.validateCard();
            }
        } catch (MeaCardException | MeaCryptoException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to build payment card engine while preparing default card for payments.");
        }
    }

    @Override
    public ConsentProvider getStatusPolicy() {
        return this.sessionFactory;
    }

    /**
     * Clears every cached session so the next findCard for each card rebuilds it from current
     * storage.
     */
    @Override
    public void notifyCardsChanged() {
        sessionCache.clear();
    }

    @Override
    public CvmAuthenticator getCvmPolicy() {
        return engineSettings;
    }

    /**
     * The scheme argument does not affect the result: one CvmAdviceAssessor is built on the first
     * call and shared for every network.
     */
    @Override
    public AdviceProvider getNetworkConfig(PaymentNetwork scheme) {
        if (getNetworkConfig == null) {
            getNetworkConfig = new CvmAdviceAssessor(settings, engineSettings, scopeManager, engineFactory);
        }
        return getNetworkConfig;
    }

    /**
     * Increments the Visa sequence counter held in the card's stored profile and saves the record.
     * It returns false without any change when the record, its profile or its Visa data is
     * missing, or when the counter is already at 0xffff (65535), so this method never raises it
     * past 65535. For example, a counter of 41 becomes 42 and is saved.
     */
    private boolean incrementCounter(String cardId) {
        CardDigitizationRecord record = cardStorage.findCard(cardId);
        VisaCardData vConfig =
                (record != null) && (record.getProfileData() != null) && (record.getProfileData().getVisaCardData() != null)
                        ? record.getProfileData().getVisaCardData()
                        : null;

        if ((vConfig == null) || (vConfig.sequenceCounter >= 0xffff)) {
            return false;
        }

        vConfig.sequenceCounter++;
        boolean ok;
        try {
            cardStorage.updateCard(record);
            ok = true;
        } catch (InvalidInputException | ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update LdeJsonCard");
            // Undoes the increment so the record object is left as it was before this call, for
            // example 42 goes back to 41.
            vConfig.sequenceCounter--;
            ok = false;
        }
        return ok;
    }

    /**
     * Moves only this card's keys that are in UNUSED_ACTIVE to UNUSED_DISCARDED; keys in any other
     * status are untouched.
     */
    private void markCredentialsDiscarded(String cardId) throws ProcessingException {
        cardStorage.updateSingleUseKeyStatus(cardId, SingleUseKeyStatus.UNUSED_ACTIVE, SingleUseKeyStatus.UNUSED_DISCARDED);
    }

    /**
     * Discards the active keys of non-Visa cards, logging rather than throwing on failure, then
     * calls flush on the log sink. The flush runs even if the discard failed.
     */
    @Override
    public void clearLogs() {
        try {
            revokeNonVisaCredentials();
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credentials status for all cards.");
        }

        eventListener.flush();
    }

    /**
     * Discards this card's active keys, logging any storage failure, then still forwards the card
     * id to the sink's logWarningMessage. logInfo and logVerbose below follow the same pattern
     * with other sink methods.
     */
    @Override
    public void logDebug(String cardId) {
        try {
            markCredentialsDiscarded(cardId);
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credentials status for card %s.", cardId);
        }

        eventListener.logWarningMessage(cardId);
    }

    @Override
    public void logInfo(String cardId) {
        try {
            markCredentialsDiscarded(cardId);
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credentials status for card %s.", cardId);
        }

        eventListener.logTrace(cardId);
    }

    /**
     * Runs the same discard step as clearLogs and then calls clearSinks on the log sink, whether
     * or not the discard succeeded.
     */
    @Override
    public void startLogging() {
        try {
            revokeNonVisaCredentials();
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credentials status for all cards.");
        }

        eventListener.clearSinks();
    }

    /**
     * Lombok's SneakyThrows rethrows any checked exception from getCardItems without a throws
     * clause, so getCardAssetId can surface it to its caller.
     */
    @lombok.SneakyThrows
    private SingleUseKeyEntry[] getCardCredentialSlots(String cardId) {
        return cardStorage.getCardItems(cardId);
    }

    /**
     * In Card Level PIN mode this throws a checked MeaCardException. Otherwise it returns the
     * formatter's decodeCardRef result for the given profiles.
     */
    @Override
    public String resolveCardId(PaymentProfiles params) throws MeaCardException {
        if (cardLevelPinMode) {
            throw new MeaCardException("Can't change wallet PIN while in Card Level PIN Mode.");
        }

        return pinManager.decodeCardRef(params);
    }

    @Override
    public void logVerbose(String cardId) {
        try {
            markCredentialsDiscarded(cardId);
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credentials status for card %s.", cardId);
        }

        eventListener.logNotice(cardId);
    }

    @Override
    public CardStorage getCardRepository() {
        return engineFactory;
    }

    /**
     * Has the same Card Level PIN guard as resolveCardId but throws the unchecked
     * IllegalStateException, then returns encodeCardRef's result.
     */
    @Override
    public String resolveTokenUniqueReference(PaymentProfiles params) {
        if (cardLevelPinMode) {
            throw new IllegalStateException("Cannot change wallet pin whilst in Card Level Pin Mode");
        }

        return pinManager.encodeCardRef(params);
    }

    /**
     * Converts the card profile into a DigitizedCardData, stores it with state PROVISIONED and
     * reports success through logDebug. Each failure is logged and passed to logFailure instead of
     * being thrown: MeaCardException maps to CARD_NOT_FOUND_ERROR, ProcessingException to
     * LDE_OPERATION_ERROR and MeaCryptoException to SDK_CRYPTO_OPERATION_FAILED. Any other
     * CardException maps to INTERNAL.
     */
    @Override
    public void logPaymentData(CardDataAccess mCardProfile, String tokenUniqueReference) {
        try {
            DigitizedCardData digitizedCard = CardProfileMapper.buildDigitizedCard(mCardProfile);

            JsonHelper.createGson().toJson(digitizedCard);
            cardStorage.setCardStateWithProfile(tokenUniqueReference, MeaCardState.PROVISIONED, digitizedCard);
            eventListener.logDebug(tokenUniqueReference);
        } catch (MeaCardException e) {
            MtpLogger.log(TAG, e);
            eventListener.logFailure(tokenUniqueReference, CmsDErrorCode.CARD_NOT_FOUND_ERROR,
                    e.getMessage(), e);
        } catch (ProcessingException e) {
            MtpLogger.log(TAG, e);
            eventListener.logFailure(tokenUniqueReference, CmsDErrorCode.LDE_OPERATION_ERROR,
                    e.getMessage(), e);
        } catch (MeaCryptoException e) {
            MtpLogger.log(TAG, e);
            eventListener.logFailure(tokenUniqueReference, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED,
                    e.getMessage(), e);
        } catch (CardException e) {
            MtpLogger.log(TAG, e);
            eventListener.logFailure(tokenUniqueReference, CmsDErrorCode.INTERNAL,
                    e.getMessage(), e);
        }
    }

    /**
     * This method and the similar failure callbacks below write a formatted line with the cause to
     * MtpLogger, then pass the same values to the matching LogSink method. They do not touch card
     * storage.
     */
    @Override
    public void logWarningForCard(String cardId, int pinTriesRemaining, CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onSetCardPinFailed(cardId = %s, pinTriesRemaining = %d, errorCode = %s, errorMessage = %s)",
                cardId, pinTriesRemaining, errorCode, errorMessage);

        eventListener.logWarningWithCode(cardId, pinTriesRemaining, errorCode, errorMessage, cause);
    }

    @Override
    public void logWarningWithCode(int pinTriesRemaining, CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onChangeWalletPinFailed(pinTriesRemaining = %d, errorCode = %s, errorMessage = %s)",
                pinTriesRemaining, errorCode, errorMessage);

        eventListener.logWarning(pinTriesRemaining, errorCode, errorMessage, cause);
    }

    @Override
    public void flushLogs() {
        try {
            revokeNonVisaCredentials();
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credentials status for all cards.");
        }

        eventListener.reset();
    }

    /**
     * operationType appears only in the local log line; the sink call does not receive it.
     */
    @Override
    public void logWarningForSession(String cardId, String operationType, CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onDeleteCardFailed(cardId = %s, requestId = %s, errorCode = %s, errorMessage = %s)",
                cardId, operationType, errorCode, errorMessage);

        eventListener.logErrorWithTag(cardId, errorCode, errorMessage, cause);
    }

    @Override
    public void logErrorForRequest(String cardId, CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onProvisionFailure(cardId = %s, errorCode = %s, errorMessage = %s)",
                cardId, errorCode, errorMessage);

        eventListener.logFailure(cardId, errorCode, errorMessage, cause);
    }

    /**
     * Deletes the card's record, then its wallet entry, then its key, and reports success through
     * logVerbose. A ProcessingException at any step skips the remaining steps, leaves the earlier
     * deletions in place and is reported as LDE_OPERATION_ERROR through logErrorWithTag.
     */
    @Override
    public void logWarning(String cardId, String tokenUniqueReference) {
        try {
            cardStorage.removeCardById(cardId);
            cardStorage.deleteWallet(cardId);
            cardStorage.removeCardKey(cardId);
            eventListener.logVerbose(cardId);
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to delete card.");

            eventListener.logErrorWithTag(cardId, CmsDErrorCode.LDE_OPERATION_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public void logErrorWithCode(int pinTriesRemaining, CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onSetCardPinFailed(pinTriesRemaining = %d, errorCode = %s, errorMessage = %s)",
                pinTriesRemaining, errorCode, errorMessage);

        eventListener.logError(pinTriesRemaining, errorCode, errorMessage, cause);
    }

    @Override
    public void logErrorForCard(String cardId, int pinTriesRemaining, CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onChangeCardPinFailed(cardId = %s, pinTriesRemaining = %d, errorCode = %s, errorMessage = %s)",
                cardId, pinTriesRemaining, errorCode, errorMessage);
        eventListener.logErrorWithCode(cardId, pinTriesRemaining, errorCode, errorMessage, cause);
    }

    /**
     * Hands storage the old key statuses together with the new keys, each marked UNUSED_ACTIVE.
     * For Visa, UNUSED_ACTIVE is also in the old list, and success also requires incrementCounter
     * to persist. On success the formatter hashes the card id and the sink receives the key count,
     * so 10 keys give logCode(cardId, 10). A failed counter update or a checked exception is
     * reported as LDE_OPERATION_ERROR. The finally block clears the incoming keys' sensitive data
     * on every path, including the early return and exceptions.
     */
    @Override
    public void logNetworkResult(String cardId, String operationType, PaymentNetwork paymentNetwork, List<PaymentKeysData> keys) {
        List<SingleUseKeyStatus> oldStatuses = new ArrayList<>();
        oldStatuses.add(SingleUseKeyStatus.UNUSED_DISCARDED);
        oldStatuses.add(SingleUseKeyStatus.USED_FOR_CONTACTLESS);
        oldStatuses.add(SingleUseKeyStatus.USED_FOR_DSRP);
        oldStatuses.add(SingleUseKeyStatus.UNKNOWN);
        if (paymentNetwork == PaymentNetwork.VISA) {
            oldStatuses.add(SingleUseKeyStatus.UNUSED_ACTIVE);
        }

        List<KeyDescriptor> newStatuses = new ArrayList<>();
        for (PaymentKeysData key : keys) {
            // Each key is stamped with the current time.
            String validFrom = DateUtils2.formatDate(new Date(System.currentTimeMillis()));
            newStatuses.add(new KeyDescriptor(
                    key.getCardId(), cardId,
                    SingleUseKeyStatus.UNUSED_ACTIVE.getValue(), validFrom, key, "2.0"
            ));
        }

        try {
            cardStorage.setSingleUseKeys(cardId, oldStatuses, newStatuses);

            // Non-Visa cards short-circuit the condition, so incrementCounter runs only for Visa.
            if ((paymentNetwork != PaymentNetwork.VISA) || incrementCounter(cardId)) {
                pinManager.hashValue(cardId);

                eventListener.logCode(cardId, newStatuses.size());
                return;
            }

            eventListener.logWarningWithTag(cardId, CmsDErrorCode.LDE_OPERATION_ERROR, "Sequence counter update failed", null);
        } catch (MeaCheckedException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to replenish card credentials.");
            eventListener.logWarningWithTag(cardId, CmsDErrorCode.LDE_OPERATION_ERROR, e.getMessage(), e);
        } finally {
            releaseSingleUseKeys(keys);
        }
    }

    /**
     * Called from logNetworkResult's finally block, so key material is wiped whether storage
     * succeeded or not.
     */
    private void releaseSingleUseKeys(List<PaymentKeysData> keys) {
        // Clear sensitive key data.
        for (PaymentKeysData k : keys) {
            k.clearSensitiveData();
        }
    }

    /**
     * requestId reaches only the local log line, not the sink.
     */
    @Override
    public void logErrorForSession(String cardId, String requestId, CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onReplenishFailed(cardId = %s, requestId = %s, errorCode = %s, errorMessage = %s)",
                cardId, requestId, errorCode, errorMessage);

        eventListener.logWarningWithTag(cardId, errorCode, errorMessage, cause);
    }

    @Override
    public void logCmsError(CmsDErrorCode errorCode, String errorMessage, Exception cause) {
        MtpLogger.logWithThrowable(TAG, cause, "onRequestSessionFailure(errorCode = %s, errorMessage = %s)",
                errorCode, errorMessage);

        eventListener.logError(errorCode, errorMessage, cause);
    }

    /**
     * Forwards to the sink without writing anything to MtpLogger.
     */
    @Override
    public void logEvent(String tokenUniqueReference, String recordId) {
        eventListener.logTagged(tokenUniqueReference, recordId);
    }

    @Override
    public void logMessage(String message) {
        eventListener.logInfo(message);
    }

}
