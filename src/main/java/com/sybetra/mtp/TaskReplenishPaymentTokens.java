/*
 * Background worker that replenishes credentials for each card id the card store lists as pending.
 * It initializes the platform if needed and returns success when nothing is pending. Otherwise it
 * needs a network connection, then starts a ReplenishCredentialsRequest per id and removes that id
 * from the pending list. Any exception from this path gives a retry.
 */
package com.sybetra.mtp;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CopyOnWriteArrayList;

public class TaskReplenishPaymentTokens extends Worker {

    private static final String TAG = TaskReplenishPaymentTokens.class.getSimpleName();
    /**
     * Exceptions map to retry, the same result as a missing network, so the work is run again
     * later.
     */
    private static final ListenableWorker.Result errorResult = ListenableWorker.Result.retry();

    public TaskReplenishPaymentTokens(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            if (!MeaTokenPlatform.isInitialized()) {
                MeaTokenPlatform.initialize(getApplicationContext());
            }

            CardReplenishCache cardStore = MeaTokenPlatform.getInstance().getCardStore();
            CopyOnWriteArrayList<String> pendingCardIdList = cardStore.getPendingCardIds();
            // With nothing pending the worker returns before the network check, so the network does not
            // matter then.
            if (pendingCardIdList == null || pendingCardIdList.isEmpty()) {
                return ListenableWorker.Result.success();
            }

            // No network returns a different result from the empty and success paths. The
            // pending ids stay in the store.
            if (!ContactlessPreChecks.isNetworkConnected(getApplicationContext())) {
                return ListenableWorker.Result.retry();
            }

            WalletSdk sdk = MeaTokenPlatform.getInstance();
            // CopyOnWriteArrayList iterates over a snapshot taken when the loop starts, so changes
            // to the list during the loop do not affect this pass. Each id is removed right after
            // its request is started, whatever the callback reports later. If an exception stops
            // the loop, ids already handled stay removed and the rest stay pending for the retry.
            for (String uniqueReference : pendingCardIdList) {
                replenishToken(uniqueReference, sdk.getCardManager());
                cardStore.removePendingCardId(uniqueReference);
            }
        } catch (Exception e) { // InitializationFailedException, RuntimeException, NotInitializedException (thrown undeclared)
            MtpLogger.log(TAG, e);
            return errorResult;
        }

        return ListenableWorker.Result.success();
    }

    private static void replenishToken(String cardTokenUniqueReference, CardManager cardManager) {
        final ReplenishCredentialsRequest replenishRequest = new ReplenishCredentialsRequest(cardTokenUniqueReference, cardManager);
        replenishRequest.setCallback(new ErrorCallback() {
            @Override
            public void onReplenished(String id, int errorCode) {
                // Only a positive errorCode activates the card; a RuntimeException from activation
                // is rethrown, while checked ones are only logged.
                if (errorCode > 0) {
                    try {
                        WalletSdk sdk = MeaTokenPlatform.getInstance();
                        sdk.getTokenStore().activateCard(id);
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) { // ProcessingException, InvalidInputException, MeaCardException, NotInitializedException (thrown undeclared)
                        MtpLogger.log(TAG, e);
                    }
                }
            }

            @Override
            public void onError(MeaError meaError) {
                MtpLogger.logWithCode(TAG, meaError.getCode(), "onReplenishFailure(error = %s)", meaError.toString());
            }
        });
        replenishRequest.execute();
    }
}
