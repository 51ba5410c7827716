/*
 * Background WorkManager job that deletes stored cards one per round and reports each outcome to
 * registered listeners. doWork initializes the token platform if needed and hands its instance to
 * processDeletion. processDeletion lists the cards, retries when offline, filters them with
 * filterDeletableCards and starts deleting the first one through the card repository, with a
 * listener bound to that card's id. A matching completion callback runs handleDeleteCompleted,
 * which clears local pin data in deleteCardInLde, notifies the card's listener and calls
 * processDeletion again, while a matching error callback goes to notifyFailure. Per-card listeners
 * come from CardListenerRegistry, are called on the main thread and are removed after being
 * notified.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskDeleteCards extends Worker {
    /**
     * Every caught failure returns this retry result, so WorkManager reschedules the work instead
     * of marking it failed.
     */
    private static final Result failureResult;
    private static final String tag;

    public static String getTag() {
        return tag;
    }

    static {
        tag = "TaskDeleteCards";
        failureResult = Result.retry();
    }

    public TaskDeleteCards(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Runtime exceptions propagate to WorkManager, while checked ones from initialization or
     * getInstance are logged and turned into a retry.
     */
    @Override
    public Result doWork() {
        try {
            if (!MeaTokenPlatform.isInitialized()) {
                MeaTokenPlatform.initialize(getApplicationContext());
            }
            WalletSdk walletSdk = MeaTokenPlatform.getInstance();
            return processDeletion(walletSdk);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) { // NotInitializedException (thrown undeclared), InitializationFailedException
            MtpLogger.log(tag, e);
            return failureResult;
        }
    }

    /**
     * These static entry points let the anonymous listener in processDeletion reach this worker's
     * private handlers.
     */
    public static void forwardDeleteCompleted(TaskDeleteCards instance, final String cardId) {
        instance.handleDeleteCompleted(cardId);
    }

    public static void forwardDeleteFailed(TaskDeleteCards instance, final String cardId, final CmsDErrorCode errorCode, final String errorMessage) {
        instance.notifyFailure(cardId, errorCode, errorMessage);
    }

    /**
     * Returns success as soon as deletion of one card has started, and the outcome arrives later
     * through the listener callbacks rather than through this result. A null or empty card list,
     * or a list with nothing deletable, reports success to the sync listener.
     */
    private Result processDeletion(WalletSdk walletSdk) {
        try {
            CardManager cardManager = walletSdk.getCardManager();
            WalletStorage storage = walletSdk.getCoreState();
            List<MeaCard> cards = CardStateHelper.getAllCards(storage, true);
            if (cards != null && !cards.isEmpty()) {
                // With cards left but no network, return Result.b() without deleting anything.
                if (!ContactlessPreChecks.isNetworkConnected(getApplicationContext())) {
                    return Result.retry();
                }
                Arrays.toString(cards.toArray());
                List<MeaCard> deletableCards = filterDeletableCards(cards, storage);
                if (!deletableCards.isEmpty()) {
                    final MeaCard card = deletableCards.get(0);
                    CardManager2 cardRepository = cardManager.getCardRepository();
                    // Cards are deleted one at a time; completion of this card triggers the next round.
                    new ForwardingListener(cardRepository.getTransactionLog()) {

                        @Override
                        public void logErrorWithTag(String cardId, CmsDErrorCode errorCode, String errorMessage, Exception throwable) {
                            MtpLogger.logWithThrowable(TaskDeleteCards.getTag(), throwable, errorMessage, new Object[0]);
                            // Callbacks for other card ids are ignored, and only the card chosen
                            // in this round is reported as failed.
                            if (card.getId().equals(cardId)) {
                                attach();
                                TaskDeleteCards.forwardDeleteFailed(TaskDeleteCards.this, cardId, errorCode, errorMessage);
                                return;
                            }
                            TaskDeleteCards.getTag();
                        }

                        @Override
                        public void logVerbose(String cardId) {
                            TaskDeleteCards.getTag();
                            // A matching id starts local cleanup and, through
                            // handleDeleteCompleted, the next round.
                            if (card.getId().equals(cardId)) {
                                attach();
                                TaskDeleteCards.forwardDeleteCompleted(TaskDeleteCards.this, cardId);
                            } else {
                                TaskDeleteCards.getTag();
                            }
                        }
                    }.detach();
                    // Only the first deletable card is passed here, and the rest wait for a later
                    // round of processDeletion.
                    cardRepository.getCardAssetId(card.getId());
                } else {
                    notifyCardsChanged();
                }
                return Result.success();
            }
            notifyCardsChanged();
            return Result.success();
        } catch (ProcessingException | InvalidInputException | MeaCardException | RuntimeException e) {
            MtpLogger.log(tag, e);
            return failureResult;
        }
    }

    private void notifyCardsChanged() {
        ListenerNotifier.notifySuccess(CardListenerRegistry.getInstance().getSyncListener());
    }

    /**
     * Cards with a null or empty id are never deleted through the repository; instead their stored
     * pin, found through the card's receipt, is deleted at once. Cards with an id are kept only if
     * canDeleteCard accepts them.
     */
    private List<MeaCard> filterDeletableCards(List<MeaCard> cards, WalletStorage storage) throws InvalidInputException, MeaCardException, ProcessingException {
        List<MeaCard> deletableCards = new ArrayList<>();
        for (MeaCard card : cards) {
            if (!TextUtils.isEmpty(card.getId())) {
                if (canDeleteCard(card.getId(), storage)) {
                    deletableCards.add(card);
                }
            } else {
                card.toString();
                storage.deleteCardPin(CardStateHelper.getCardReceipt(card, storage));
            }
        }
        return deletableCards;
    }

    private void handleDeleteCompleted(String cardId) {
        try {
            // After local cleanup, processDeletion runs again to pick the next card. This loop
            // through callbacks ends when no deletable card is left, or when a cleanup fails.
            if (deleteCardInLde(cardId, MeaTokenPlatform.getInstance().getCoreState())) {
                // The returned Result is ignored here, since this call only continues the chain.
                processDeletion(MeaTokenPlatform.getInstance());
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) { // NotInitializedException, thrown undeclared
            MtpLogger.logWithThrowable(tag, e, "Failed to handle delete card completed event.", new Object[0]);
            // A null error code is passed, so the card listener receives CARD_DELETION_FAILED.
            notifyFailure(cardId, null, e.getMessage());
        }
    }

    /**
     * Returns true when no record exists for the id, which reports success with a null receipt, or
     * after the pin stored under the record's uuid is removed, where a null uuid skips the
     * removal. Storage errors notify failure and return false, which stops the chain.
     */
    private boolean deleteCardInLde(String cardId, WalletStorage storage) {
        try {
            CardDigitizationRecord digitizationCard = CardStateHelper.findCardRecord(cardId, null, storage);
            if (digitizationCard == null) {
                notifySuccess(cardId, null);
                return true;
            }
            MeaEligibilityReceipt eligibilityReceipt = digitizationCard.getEligibilityReceipt();
            String aid = digitizationCard.getUuid();
            if (aid != null) {
                storage.deleteCardPin(aid);
            }
            notifySuccess(cardId, eligibilityReceipt);
            return true;
        } catch (ProcessingException | InvalidInputException e) {
            MtpLogger.logWithThrowable(tag, e, "deleteCardInLde(): failed", new Object[0]);
            notifyFailure(cardId, null, e.getMessage());
            return false;
        }
    }

    /**
     * The pin status value is unused, because the call only serves as a check, and a
     * MeaCardException from it marks the card as not deletable.
     */
    private boolean canDeleteCard(String cardId, WalletStorage storage) {
        try {
            CardStateHelper.getCardPinStatus(cardId, null, storage);
            return true;
        } catch (MeaCardException e) {
            return false;
        }
    }

    /**
     * Nothing happens when no listener is registered for the id. Otherwise the listener is removed
     * right after its onSuccess runs on the main thread.
     */
    private void notifySuccess(final String cardId, final MeaEligibilityReceipt eligibilityReceipt) {
        final MeaCardListener listener = CardListenerRegistry.getInstance().getCardListener(cardId);
        if (listener != null) {
            MainThreadExecutor.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    listener.onSuccess(new CardImpl(cardId, eligibilityReceipt));
                    CardListenerRegistry.getInstance().removeCardListener(cardId);
                }
            });
        }
    }

    private void notifyFailure(final String cardId, final CmsDErrorCode errorCode, final String errorMessage) {
        final MeaCardListener listener = CardListenerRegistry.getInstance().getCardListener(cardId);
        if (listener != null) {
            // Only COMMAND_CANCELED together with this exact message maps to
            // ANOTHER_REQUEST_ALREADY_IN_PROCESS, and any other pair, including a null code,
            // becomes CARD_DELETION_FAILED.
            MeaError error = (CmsDErrorCode.COMMAND_CANCELED.equals(errorCode) && "Another request is already in process".equals(errorMessage)) ? new ErrorInfo(MeaErrorCode.ANOTHER_REQUEST_ALREADY_IN_PROCESS, errorMessage).withCardId(cardId) : new ErrorInfo(MeaErrorCode.CARD_DELETION_FAILED, errorMessage).withCardId(cardId);
            MainThreadExecutor.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    ListenerNotifier.notifyError(listener, error);
                    CardListenerRegistry.getInstance().removeCardListener(cardId);
                }
            });
        }
        // The sync listener is told on the calling thread, always with CARD_DELETION_FAILED,
        // whether or not a per-card listener exists.
        ListenerNotifier.notifyError(CardListenerRegistry.getInstance().getSyncListener(), new ErrorInfo(MeaErrorCode.CARD_DELETION_FAILED, errorMessage).withCardId(cardId));
    }
}
