/*
 * Manages cards at two layers: digitization records kept in WalletStorage (ldeStorage) and payment
 * sessions looked up through CardManager2 (cardRepository). CardStateManager2 (validator) supplies
 * the error codes that gate most requests. Queries read one of these layers and return an empty,
 * zero or null value when nothing is found. The payment flows (remote transactions and contactless
 * selection) run their checks in a fixed order, start a ReplenishCredentialsRequest when the
 * session counter is null or not positive, and continue through a callback once that request
 * succeeds. Removal and synchronization go through validator.removeCards,
 * deleteNonProvisionedCards and digitizationService, and report through listeners, partly from
 * AsyncLoader callbacks and MainThreadExecutor.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class CardManager {

    private static final String TAG = "i6";
    /**
     * Source of PaymentSession objects by card id, of the CVM policy, and of the underlying card
     * repository that selection and deletion use.
     */
    private final CardManager2 cardRepository;
    /**
     * Supplies request and payment error codes, which are tested with MeaErrorCode.isErrorCode,
     * and removes cards.
     */
    private final CardStateManager2 validator;
    /**
     * Holds the CardDigitizationRecord entries that the lookup and token-data methods read and
     * update.
     */
    private final WalletStorage ldeStorage;
    /**
     * Used only by cancelDigitizationAndDeleteInLde, to refresh cards before their local records
     * are deleted.
     */
    private final RequestDispatcher digitizationService;

    /**
     * The parameter order differs from the field order: the storage argument comes first.
     */
    public CardManager(WalletStorage ldeStorage, CardManager2 cardRepository, CardStateManager2 validator,
                       RequestDispatcher digitizationService) {
        this.cardRepository = cardRepository;
        this.validator = validator;
        this.ldeStorage = ldeStorage;
        this.digitizationService = digitizationService;
    }

    /**
     * Delegates entirely to cardRepository.synchronize(); no record in ldeStorage is touched here.
     */
    public void clearCards() throws MeaCardException, ProcessingException {
        cardRepository.synchronize();
    }

    /**
     * Returns the stored record's terms-and-conditions asset id, so a card with no record yields
     * an empty string rather than null.
     */
    public String getLdeCardKey(MeaCard card) {
        CardDigitizationRecord record = CardStateHelper.getCardRecord(card, ldeStorage);

        if (record == null) {
            return "";
        }

        return record.getTermsAndConditionsAssetId();
    }

    public MeaTokenInfo getTokenInfo(MeaCard card) {
        return CardStateHelper.getTokenInfo(card, ldeStorage);
    }

    /**
     * Maps the session state to a count. ACTIVE returns the session counter as is; SUSPENDED,
     * DEACTIVATED and MARKED_FOR_DELETION return 0; any other state, or a missing session, returns
     * null. Example: an ACTIVE session with counter 5 gives 5, and the same session when SUSPENDED
     * gives 0.
     */
    public Integer getRemainingTransactions(MeaCard card) {
        PaymentSession paymentSession = cardRepository.findCard(card.getId());

        if (paymentSession == null) {
            return null;
        }

        MeaCardState state = paymentSession.getCardState();

        if (MeaCardState.ACTIVE == state) {
            return paymentSession.getCounter();
        } else if (MeaCardState.SUSPENDED == state
                || MeaCardState.DEACTIVATED == state
                || MeaCardState.MARKED_FOR_DELETION == state) {
            return 0;
        }

        return null;
    }

    public PaymentNetwork getPaymentNetwork(MeaCard card) {
        return CardStateHelper.getPaymentNetwork(card, ldeStorage);
    }

    public MeaProductConfig getProductConfig(MeaCard card) {
        return CardStateHelper.getProductConfig(card, ldeStorage);
    }

    @lombok.SneakyThrows
    public List<MeaCard> getCards(boolean includeDeleted) {
        return CardStateHelper.getAllCards(ldeStorage, includeDeleted);
    }

    /**
     * Answers with the session's hasPendingCommands() result, the same flag
     * selectForContactlessPayments uses as its contactless gate. Returns false when no session
     * exists.
     */
    public boolean isContactlessSupported(MeaCard meaCard) {
        meaCard.getId();

        PaymentSession card = cardRepository.findCard(meaCard.getId());

        if (card != null) {
            return card.hasPendingCommands();
        }

        MtpLogger.logWithCode(TAG, 1010, "isContactlessPaymentsSupported failed.");

        return false;
    }

    /**
     * Answers with isTransactionInProgress(), the same flag processRemoteTransaction checks before
     * allowing a remote payment. Returns false when no session exists.
     */
    public boolean isRemotePaymentsSupported(MeaCard meaCard) {
        meaCard.getId();

        PaymentSession card = cardRepository.findCard(meaCard.getId());

        if (card != null) {
            return card.isTransactionInProgress();
        }

        MtpLogger.logWithCode(TAG, 1010, "isRemotePaymentsSupported failed.");

        return false;
    }

    /**
     * Returns an empty list, not null, when the validator reports a request error or no session
     * exists. Otherwise it wraps each log entry's transaction data in a new MeaTransactionLog,
     * keeping iteration order.
     */
    public List<MeaTransactionLog> getTransactionLog(MeaCard card) {
        card.getId();

        List<MeaTransactionLog> result = new ArrayList<>();

        int errorCode = validator.getRequestErrorCode(card);

        if (MeaErrorCode.isErrorCode(errorCode)) {
            MeaErrorCode.getName(errorCode);

            return result;
        }

        PaymentSession paymentSession = cardRepository.findCard(card.getId());

        if (paymentSession != null) {
            Iterator<TransactionLogEntry> iterator = paymentSession.getTransactionLog();

            if (iterator != null) {

                while (iterator.hasNext()) {
                    TransactionLogEntry transactionLogEntry = iterator.next();

                    result.add(new MeaTransactionLog(transactionLogEntry.getTransactionData()));
                }
            }
        } else {
            MtpLogger.logWithCode(TAG, 1010, "getTransactionLog failed.");
        }

        return result;
    }

    /**
     * Failures go to the replenish listener held in CardListenerRegistry, not to a caller-supplied
     * listener. When the payment error check passes, the request is built from the card id and
     * this manager and then executed.
     */
    public void replenishCard(MeaCard card) {
        card.getId();

        MeaCardReplenishListener listener = CardListenerRegistry.getInstance().getCardReplenishListener();

        int errorCode = validator.getPaymentErrorCode(card);

        if (MeaErrorCode.isErrorCode(errorCode)) {
            MeaErrorCode.getName(errorCode);

            ListenerNotifier.notifyReplenishFailed(listener, card, new ErrorInfo(errorCode));

            return;
        }

        new ReplenishCredentialsRequest(card.getId(), this).execute();
    }

    /**
     * Returns false without acting when the validator reports a request error. Otherwise it stops
     * transactions for the single card through CardStateHelper and returns true, unless that call
     * throws.
     */
    public boolean deleteCard(MeaCard meaCard) {
        meaCard.getId();

        int errorCode = validator.getRequestErrorCode(meaCard);

        if (MeaErrorCode.isErrorCode(errorCode)) {
            MeaErrorCode.getName(errorCode);

            return false;
        }

        List<MeaCard> cards = new ArrayList<>();
        cards.add(meaCard);

        CardStateHelper.stopTransactionsForCards(cards, cardRepository);

        return true;
    }

    /**
     * Discards the card's credentials in ldeStorage without any validator check.
     */
    public void resetCard(MeaCard meaCard) {
        meaCard.getId();

        CardStateHelper.discardCredentials(meaCard, ldeStorage);
    }

    /**
     * Checks run in this order and stop at the first failure: input data, request error code,
     * session lookup, the remote-support flag, then the counter. Each failure reaches the listener
     * with its own error code, so reordering the checks changes which code a caller sees.
     */
    public void processRemoteTransaction(MeaCard meaCard, MeaRemotePaymentData data,
                                         MeaRemoteTransactionListener listener) {
        meaCard.getId();

        if (data == null || !data.isValid()) {
            ListenerNotifier.notifyRemoteFailed(listener, meaCard, new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA));
            return;
        }

        int errorCode = validator.getRequestErrorCode(meaCard);

        if (MeaErrorCode.isErrorCode(errorCode)) {
            ListenerNotifier.notifyRemoteFailed(listener, meaCard, new ErrorInfo(errorCode));
            return;
        }

        PaymentSession paymentSession = cardRepository.findCard(meaCard.getId());

        if (paymentSession == null) {
            ListenerNotifier.notifyRemoteFailed(listener, meaCard, new ErrorInfo(MeaErrorCode.CARD_NOT_FOUND));
            return;
        }

        if (!paymentSession.isTransactionInProgress()) {
            ListenerNotifier.notifyRemoteFailed(listener, meaCard, new ErrorInfo(MeaErrorCode.CARD_NOT_SUPPORT_REMOTE_PAYMENTS));
            return;
        }

        // A null or non-positive counter means credentials must be replenished first. Example:
        // with counter 0, if the payment error check passes, a replenish request starts and
        // RemoteTransactionCallback runs the transaction once replenishment reports success. With
        // counter 3, the transaction runs at once.
        Integer counter = paymentSession.getCounter();

        if (counter == null || counter <= 0) {
            errorCode = validator.getPaymentErrorCode(meaCard);
            if (MeaErrorCode.isErrorCode(errorCode)) {
                MtpLogger.logWithCode(TAG, errorCode, "processRemoteTransaction failed.");

                ListenerNotifier.notifyRemoteFailed(listener, meaCard, new ErrorInfo(errorCode));
                return;
            }

            ReplenishCredentialsRequest replenishRequest = new ReplenishCredentialsRequest(meaCard.getId(), this);
            replenishRequest.setCallback(new RemoteTransactionCallback(this, meaCard, data, listener));

            replenishRequest.execute();
        } else {
            executeRemoteTransaction(meaCard, data, listener);
        }
    }

    // Lets the replenishment callback start the remote transaction.
    public static void startRemoteTransaction(CardManager cardManager, MeaCard meaCard, MeaRemotePaymentData data,
                                              MeaRemoteTransactionListener listener) {
        cardManager.executeRemoteTransaction(meaCard, data, listener);
    }

    /**
     * Looks the session up again because this method can run after a replenish request completes.
     * Unlike processRemoteTransaction, it calls the listener directly and guards each call with a
     * null check.
     */
    private void executeRemoteTransaction(final MeaCard meaCard, final MeaRemotePaymentData data, final MeaRemoteTransactionListener listener) {
        final PaymentSession card = cardRepository.findCard(meaCard.getId());

        if (card == null) {
            if (listener != null) {
                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.CARD_NOT_FOUND));
            }

            return;
        }

        // The handler from the CVM policy decides whether the card's user is authenticated;
        // onResult resets it once the payment attempt finishes.
        final AbstractTransactionHandler transactionHandler = cardRepository.getCvmPolicy().getSettings();
        boolean transactionAllowed = transactionHandler.isAuthenticated(card);

        // When not authenticated, the listener receives the original payment data through
        // onAuthenticationRequired and no payment is attempted.
        if (!transactionAllowed) {
            if (listener != null) {
                listener.onAuthenticationRequired(meaCard, data);
            }

            return;
        }

        // A validation failure of either exception type is reported as INCORRECT_INPUT_DATA,
        // without the exception's own details.
        try {
            card.validateCard();
        } catch (MeaCryptoException | MeaCardException e) {
            if (listener != null) {
                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA));
            }

            return;
        }

        new AsyncLoader<OperationResult<DsrpTransactionOutcome>>()
                .setDataCallback(new AsyncTaskHandler<OperationResult<DsrpTransactionOutcome>>() {

                    // Runs the payment and wraps the outcome, which may be null, in an
                    // OperationResult that is passed to onResult.
                    @Override
                    public OperationResult<DsrpTransactionOutcome> load() {
                        DsrpTransactionOutcome outcome = card.processRemotePayment(data);

                        return new OperationResult<DsrpTransactionOutcome>().withData(outcome);
                    }

                    @Override
                    public void onResult(OperationResult<DsrpTransactionOutcome> result) {
                        // The reset comes before the null checks, so the handler is cleared even
                        // when there is no result or no listener.
                        transactionHandler.reset();

                        if (result == null || listener == null) {
                            return;
                        }

                        DsrpTransactionOutcome outcome = result.getData();

                        if (outcome == null) {
                            String errorMessage = "DSRP transaction outcome is null";

                            listener.onRemoteFailed(meaCard,
                                    new ErrorInfo(MeaErrorCode.TRANSACTION_FAILED, errorMessage)
                                            .withCardId(meaCard.getId()));
                            return;
                        }

                        // Maps each outcome result to one listener call: OK builds a
                        // MeaRemoteTransactionOutcome, each named failure gets its own error code,
                        // and any other value becomes TRANSACTION_FAILED.
                        switch (outcome.getResult()) {
                            case OK:
                                MeaRemoteTransactionOutcome transactionOutcome = new MeaRemoteTransactionOutcome(outcome);

                                listener.onRemoteCompleted(meaCard, transactionOutcome);
                                break;

                            case DECLINED:
                                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.TRANSACTION_DECLINED_BY_CARD));
                                break;

                            case INTERNAL_ERROR:
                                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.INTERNAL_ERROR));
                                break;

                            case ERROR_WRONG_STATE:
                                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.CARD_NOT_ACTIVATED));
                                break;

                            case ERROR_INVALID_INPUT:
                                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA));
                                break;

                            case ERROR_INCOMPATIBLE_PROFILE:
                                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.CARD_NOT_SUPPORT_REMOTE_PAYMENTS));
                                break;

                            default:
                                listener.onRemoteFailed(meaCard, new ErrorInfo(MeaErrorCode.TRANSACTION_FAILED));
                                break;
                        }
                    }
                });
    }

    public LdePinState getPinState(MeaCard meaCard) {
        return CardStateHelper.getPinState(meaCard, ldeStorage);
    }

    public MeaDigitizationDecision getDigitizationDecision(MeaCard meaCard) {
        return CardStateHelper.getDigitizationDecision(meaCard, ldeStorage);
    }

    public MeaAuthenticationMethod[] getAuthenticationMethods(MeaCard meaCard) {
        return CardStateHelper.getAuthenticationMethods(meaCard, ldeStorage);
    }

    /**
     * Gets Mea card by card id. <br/>
     * If there is no card, returns null.
     *
     * @param cardId The card id
     * @return The corresponding mea card
     */
    public MeaCard getMeaCardByCardId(String cardId) {
        // Searches the digitization records, not the payment sessions, so a card with a stored
        // record is returned even when cardRepository has no session for it.
        CardDigitizationRecord ldeCard = ldeStorage.findCard(cardId);

        if (ldeCard != null) {
            return new CardImpl(ldeCard.getTokenUniqueReference(), ldeCard.getEligibilityReceipt());
        }

        MtpLogger.logWithCode(TAG, 1010, "getMeaCardByCardId failed.");

        return null;
    }

    /**
     * Does nothing when both values are null or the card has no stored record. A null argument
     * leaves the stored value unchanged, and both changes are written by a single updateCard call.
     */
    public void updateTokenData(String tokenUniqueReference, MeaProductConfig productConfig, MeaTokenInfo tokenInfo) throws InvalidInputException, ProcessingException {
        if (productConfig == null && tokenInfo == null) {
            return;
        }

        CardDigitizationRecord ldeCard = ldeStorage.findCard(tokenUniqueReference);

        if (ldeCard == null) {
            MtpLogger.logWithCode(TAG, 1010, "updateTokenData(): Card not found. cardId=%s", tokenUniqueReference);

            return;
        }

        if (productConfig != null) {
            ldeCard.setProductConfig(productConfig);
        }

        if (tokenInfo != null) {
            ldeCard.setTokenInfo(tokenInfo);
        }

        ldeStorage.updateCard(ldeCard);
    }

    public CardManager2 getCardRepository() {
        return this.cardRepository;
    }

    public CardStateManager2 getValidator() {
        return validator;
    }

    /**
     * Looks the card up by eligibility receipt through findCardByToken, and builds the same
     * two-reference CardImpl as getMeaCardByCardId.
     */
    public MeaCard getCardByEligibilityReceipt(String eligibilityReceipt) {
        CardDigitizationRecord ldeCard = ldeStorage.findCardByToken(eligibilityReceipt);

        if (ldeCard == null) {
            MtpLogger.logWithCode(TAG, 1010,
                    "getCardByEligibilityReceipt() failed, ldeCard is null");

            return null;
        }

        return new CardImpl(ldeCard.getTokenUniqueReference(), ldeCard.getEligibilityReceipt());
    }

    /**
     * Uses the same gate order as processRemoteTransaction: request error, session, the
     * hasPendingCommands flag, then the counter. A null or non-positive counter triggers
     * replenishment before selection.
     */
    public void selectForContactlessPayments(MeaCard meaCard, final MeaCardListener listener) {
        int errorCode = validator.getRequestErrorCode(meaCard);

        if (MeaErrorCode.isErrorCode(errorCode)) {
            MtpLogger.logWithCode(TAG, errorCode, "selectForContactlessPayments failed.");

            ListenerNotifier.notifyCardFailure(listener, new ErrorInfo(errorCode));
            return;
        }

        final PaymentSession card = cardRepository.findCard(meaCard.getId());

        if (card == null) {
            MtpLogger.logWithCode(TAG, 1010, "selectForContactlessPayments failed.");

            ListenerNotifier.notifyCardFailure(listener, new ErrorInfo(MeaErrorCode.CARD_NOT_FOUND));
            return;
        }

        if (!card.hasPendingCommands()) {
            meaCard.getId();

            ListenerNotifier.notifyCardFailure(listener, new ErrorInfo(MeaErrorCode.CARD_NOT_SUPPORT_CONTACTLESS_PAYMENTS));
            return;
        }

        Integer counter = card.getCounter();

        if (counter == null || counter <= 0) {
            meaCard.getId();

            errorCode = validator.getPaymentErrorCode(meaCard);

            if (MeaErrorCode.isErrorCode(errorCode)) {
                MtpLogger.logWithCode(TAG, errorCode, "selectForContactlessPayments failed.");

                ListenerNotifier.notifyCardFailure(listener, new ErrorInfo(errorCode));
                return;
            }

            ReplenishCredentialsRequest replenishRequest = new ReplenishCredentialsRequest(meaCard.getId(), this);
            // On success, the session found above is reused rather than looked up again. Errors
            // reach the listener on the main thread.
            replenishRequest.setCallback(new ErrorCallback() {
                @Override
                public void onReplenished(String cardId, int result) {
                    finishSelection(card, listener);
                }

                @Override
                public void onError(final MeaError error) {
                    MainThreadExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ListenerNotifier.notifyCardFailure(listener, error);
                        }
                    });
                }
            });

            replenishRequest.execute();
        } else {
            finishSelection(card, listener);
        }
    }

    /**
     * Validates the session, selects its card id in the underlying repository, then reports
     * success on the main thread with a new CardImpl built from that id. A validation exception is
     * mapped by ErrorMapper and returns before any selection.
     */
    private void finishSelection(PaymentSession card, MeaCardListener listener) {
        card.getCardId();

        try {
            card.validateCard();
        } catch (MeaCardException | MeaCryptoException e) {
            ErrorMapper.notifyFailure(e, listener);

            return;
        }

        cardRepository.getCardRepository().selectCard(card.getCardId());

        final MeaCard meaCard = new CardImpl(card.getCardId());
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ListenerNotifier.notifyCardSuccess(listener, meaCard);
            }
        });

    }

    /**
     * Splits the cards three ways. A card with no card id is deleted from ldeStorage and the
     * repository at once; a card with an id but no session goes to
     * cancelDigitizationAndDeleteInLde; a card with a session is left alone. Example: A (no id), B
     * (id, no session) and C (id, session) give immediate deletion of A, a refresh followed by
     * deletion of B, and nothing for C.
     */
    private MeaError deleteNonProvisionedCards(List<MeaCard> meaCards, MeaListener listener) {
        try {
            List<MeaCard> notProvisioned = new ArrayList<>();
            List<MeaCard> provisioned = new ArrayList<>();

            for (MeaCard card : meaCards) {
                if (!CardStateHelper.hasCardId(card)) {
                    notProvisioned.add(card);

                    continue;
                }

                PaymentSession paymentCard = cardRepository.findCard(card.getId());

                if (paymentCard == null) {
                    provisioned.add(card);
                }
            }

            if (!notProvisioned.isEmpty()) {
                notProvisioned.size();

                CardStateHelper.deleteCards(notProvisioned, ldeStorage, cardRepository.getCardRepository());
            }

            if (!provisioned.isEmpty()) {
                provisioned.size();

                cancelDigitizationAndDeleteInLde(provisioned, listener);
            } else {
                // Success is reported here only when no card needs the refresh; otherwise
                // cancelDigitizationAndDeleteInLde reports it later.
                ListenerNotifier.notifySuccess(listener);
            }

            return null;
        } catch (InvalidInputException | ProcessingException | MeaCardException e) {
            MtpLogger.log(TAG, e, "Not provisioned cards deletion failed.");

            // Exceptions are not sent to the listener. They are returned as a MeaError for the
            // caller to report, so a null return means no synchronous failure.
            return ErrorMapper.toMeaError(e);
        }
    }

    /**
     * Stops at the first record whose state equals MARKED_FOR_DELETION; an empty list gives false.
     */
    public boolean hasCardMarkedForDeletion() {
        for (CardDigitizationRecord record : ldeStorage.listCards(false)) {
            if (MeaCardState.MARKED_FOR_DELETION.equals(record.getCardState())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes the card from cardRepository first, then branches. During a transaction, the card is
     * marked for deletion asynchronously and the listener is notified from there. Otherwise
     * removal runs synchronously, success is reported, and leftover records are cleaned up
     * afterwards.
     */
    public void removeCardAndNotify(MeaCard meaCard, MeaCardListener listener) {
        cardRepository.deleteCard(meaCard.getId());

        if (CardStateHelper.isCardInTransaction(meaCard, cardRepository)) {
            markForDeletion(meaCard, listener);
        } else {
            List<MeaCard> cards = Collections.singletonList(meaCard);

            try {
                validator.removeCards(cards, cardRepository);
            } catch (MeaCardException | InvalidInputException | ProcessingException e) {
                ListenerNotifier.notifyCardFailure(listener, ErrorMapper.toMeaError(e));
                return;
            }

            ListenerNotifier.notifyCardSuccess(listener, meaCard);
            // Runs after success has been reported, with no listener, and its returned error is
            // ignored, so this cleanup never changes what the caller was told.
            deleteNonProvisionedCards(cards, null);
        }
    }

    /**
     * Differs from removeCardAndNotify in two ways. The in-transaction branch stores the listener
     * in CardListenerRegistry under the card id and marks for deletion with no listener. The other
     * branch skips validator.removeCards.
     */
    public void removeCard(final MeaCard meaCard, final MeaCardListener listener) {
        cardRepository.deleteCard(meaCard.getId());

        if (CardStateHelper.isCardInTransaction(meaCard, cardRepository)) {
            CardListenerRegistry.getInstance().addRemoveCardListener(meaCard.getId(), listener);
            markForDeletion(meaCard, null);
        } else {
            MeaError error = deleteNonProvisionedCards(Collections.singletonList(meaCard), new MeaListener() {
                @Override
                public void onFailure(MeaError meaError) {
                    ListenerNotifier.notifyCardFailure(listener, meaError);
                }

                @Override
                public void onSuccess() {
                    ListenerNotifier.notifyCardSuccess(listener, meaCard);
                }
            });

            // Covers the synchronous exception path of deleteNonProvisionedCards, which in that
            // case does not call its listener.
            if (error != null) {
                ListenerNotifier.notifyCardFailure(listener, error);
            }
        }
    }

    /**
     * load removes the card and then schedules deletion; scheduleDeleteCards is skipped when
     * removal throws. A MeaCardException mapped to code 1010 yields an empty result with no error,
     * other exceptions yield an error result, and success returns null. onResult hands whichever
     * result it gets to CardStateHelper.notifyCardListener.
     */
    void markForDeletion(final MeaCard meaCard, final MeaCardListener listener) {
        new AsyncLoader<OperationResult>().setDataCallback(new AsyncTaskHandler<OperationResult>() {

            @Override
            public OperationResult load() {
                try {
                    validator.removeCards(Collections.singletonList(meaCard), cardRepository);
                    ReplenishScheduler.scheduleDeleteCards();
                } catch (MeaCardException e) {
                    MtpLogger.log(TAG, e);

                    MeaError error = ErrorMapper.toMeaError(e);

                    if (1010 == error.getCode()) {
                        return new OperationResult();
                    }

                    return new OperationResult().withError(error);
                } catch (InvalidInputException | ProcessingException e) {
                    MtpLogger.log(TAG, e, "markForDeletion() failed.");

                    return new OperationResult().withError(ErrorMapper.toMeaError(e));
                }

                return null;
            }

            @Override
            public void onResult(OperationResult result) {
                CardStateHelper.notifyCardListener(result, meaCard, listener);
            }
        });
    }

    /**
     * load reads every card, including deleted ones, and returns an empty result when there are
     * none. Otherwise it signals the change, removes all cards through the validator, then cleans
     * up with deleteNonProvisionedCards, whose outcomes go to the registry's sync listener. The
     * passed listener only receives the load result, through onResult.
     */
    public void synchronizeCards(final MeaListener listener) {
        new AsyncLoader<OperationResult>().setDataCallback(new AsyncTaskHandler<OperationResult>() {

            @Override
            public OperationResult load() {
                try {
                    List<MeaCard> cards = getCards(true);

                    if (cards.isEmpty()) {
                        return new OperationResult();
                    }

                    cardRepository.notifyCardsChanged();

                    validator.removeCards(cards, cardRepository);

                    MeaError meaError = deleteNonProvisionedCards(cards, new MeaListener() {
                        @Override
                        public void onFailure(MeaError meaError) {
                            ListenerNotifier.notifyFailure(CardListenerRegistry.getInstance().getSyncListener(), meaError);
                        }

                        @Override
                        public void onSuccess() {
                            try {
                                List<MeaCard> markedCards = CardStateHelper.getCardsMarkedForDeletion(ldeStorage, validator);

                                // Completion is reported only when no card is still marked for
                                // deletion. Otherwise deletion is scheduled, and completion is not
                                // reported here.
                                if (markedCards == null || markedCards.isEmpty()) {
                                    ListenerNotifier.notifyCompleted(CardListenerRegistry.getInstance().getSyncListener());
                                } else {
                                    ReplenishScheduler.scheduleDeleteCards();
                                }
                            } catch (ProcessingException e) {
                                ListenerNotifier.notifyFailure(CardListenerRegistry.getInstance().getSyncListener(), ErrorMapper.toMeaError(e));
                            }
                        }
                    });

                    if (meaError != null) {
                        return new OperationResult().withError(meaError);
                    }

                    return null;
                } catch (ProcessingException | InvalidInputException | MeaCardException e) {
                    MtpLogger.log(TAG, e);

                    MeaError error = ErrorMapper.toMeaError(e);

                    return new OperationResult().withError(error);
                }
            }

            @Override
            public void onResult(OperationResult result) {
                CardStateHelper.notifyListener(result, listener);
            }
        });
    }

    /**
     * Refreshes the cards by id through digitizationService first and deletes their local records
     * only after that succeeds. On failure nothing is deleted, and the error reaches the listener
     * through notifyCoreFailure.
     */
    private void cancelDigitizationAndDeleteInLde(final List<MeaCard> meaCards, final MeaListener listener) {
        Arrays.toString(meaCards.toArray());

        List<String> cardIds = CardStateHelper.getCardIds(meaCards);

        digitizationService.refreshCards(cardIds, new MeaListener() {
            @Override
            public void onSuccess() {
                try {
                    CardStateHelper.deleteCards(meaCards, ldeStorage, cardRepository.getCardRepository());
                    ListenerNotifier.notifySuccess(listener);
                } catch (InvalidInputException | ProcessingException | MeaCardException e) {
                    MtpLogger.log(TAG, e, "cancelDigitizationAndDeleteInLde() failed.");

                    ErrorMapper.notifyFailure(e, listener);
                }
            }

            @Override
            public void onFailure(final MeaError meaError) {
                MtpLogger.logWithCode(TAG, meaError.getCode(), meaError.getMessage());

                ListenerNotifier.notifyCoreFailure(listener, meaError);
            }
        });
    }

}
