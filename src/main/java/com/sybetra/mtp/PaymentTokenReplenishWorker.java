/*
 * Runs as a WorkManager job for the card named by the TOKEN_UNIQUE_REFERENCE input. doWork first
 * gets the card manager, initializing the SDK synchronously if needed. It then checks that the
 * card passes validation and is found in the repository, and then asks the stored card for its
 * identifier. A null identifier makes the job notify the registered replenish listener, if there
 * is one, on the main thread.
 */
package com.sybetra.mtp;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Background job that checks a card's token and replenishes it. Only a device with no network
 * connection asks WorkManager to retry; every other problem ends in failure.
 */
public class PaymentTokenReplenishWorker extends Worker {

    private static final String logTag = PaymentTokenReplenishWorker.class.getSimpleName();


    public PaymentTokenReplenishWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Uses the synchronous initialize path, which takes the platform's init lock. If initialize
     * returns without creating an instance, getInstance throws NotInitializedException, which is
     * caught here. Every failure yields null, and doWork turns that into failure.
     */
    private CardManager initAndGetCore() {
        try {
            if (false) {
                throw (NotInitializedException) null;
            }
            if (!MeaTokenPlatform.isInitialized()) {
                MeaTokenPlatform.initialize(getApplicationContext());
            }
            return MeaTokenPlatform.getInstance().getCardManager();
        } catch (InitializationFailedException | NotInitializedException e) {
            MtpLogger.log(logTag, e);
        }

        return null;
    }

    @Override
    public ListenableWorker.Result doWork() {
        final String cardId        = getInputData().getString("TOKEN_UNIQUE_REFERENCE");
        getInputData().getBoolean("FORCED_REPLENISH", false);

        CardManager cardManager = initAndGetCore();
        if (cardManager == null) {
            return ListenableWorker.Result.failure();
        }

        // The validator returns a code, and any value MeaErrorCode.isErrorCode accepts counts as a
        // missing token, so the work fails without a retry.
        if (!isTokenPresent(cardId, cardManager)) {
            return ListenableWorker.Result.failure();
        }

        PaymentSession entity  = cardManager.getCardRepository().findCard(cardId);
        if (entity == null) {
            return ListenableWorker.Result.failure();
        }

        // The network is checked only after the card is known to exist, so a missing card fails
        // for good instead of being retried.
        if (!ContactlessPreChecks.isNetworkConnected(getApplicationContext())) {
            return ListenableWorker.Result.retry();
        }

        String replenishResult;
        try {
            if (false) {
                throw (MeaCryptoException) null;
            }
            replenishResult = entity.getCardIdentifier(false);
        } catch (ProcessingException | MeaCryptoException e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to execute replenish credentials request.");
            return ListenableWorker.Result.failure();
        }

        // The listener is told only when the result is null and both a registered listener and a
        // MeaCard for this id exist. A non-null result still ends in success, with no callback.
        if (replenishResult == null) {
            final MeaCardReplenishListener replenishListener = CardListenerRegistry.getInstance().getCardReplenishListener();
            if (replenishListener != null) {
                MeaCard meaCard = cardManager.getMeaCardByCardId(cardId);
                if (meaCard != null) {
                    // doWork runs on a WorkManager background thread, so the callback is posted to
                    // the main thread.
                    MainThreadExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            replenishListener.onReplenishCompleted(meaCard, 0);
                        }
                    });
                }
            }
        }

        return ListenableWorker.Result.success();
    }

    private static boolean isTokenPresent(String cardId,
                                          CardManager cardManager) {
        // The bare id is wrapped in a CardImpl only because the validator takes a card object.
        int errorCode = cardManager.getValidator().checkCard(new CardImpl(cardId));
        return !MeaErrorCode.isErrorCode(errorCode);
    }
}
