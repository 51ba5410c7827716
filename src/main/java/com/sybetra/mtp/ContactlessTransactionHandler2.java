/*
 * Receives contactless payment callbacks as a PaymentEventListener and maps the transaction
 * outcome and the latest advice to submitted, authentication-required or failure notifications
 * with numeric codes. Each notification goes two ways: to the card's registered listener on the
 * main thread when one exists, and always as a local broadcast carrying card id, error code,
 * message and transaction data. onStateChanged must supply an AdviceProvider before onSuccess, or
 * a completed payment is reported as 1105. onSuccess and onFailure are synchronized on the
 * handler.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Contactless transaction handler
 */
class ContactlessTransactionHandler2 implements PaymentEventListener {

    private static final String TAG = "w6";

    private final Context context;
    private final CvmAuthenticator transactionManager;
    /**
     * This is taken once from transactionManager.getSettings() at construction. It may be null,
     * and each use checks for that.
     */
    private final AbstractTransactionHandler transactionStore;
    private final CardStorage sessionManager;

    /**
     * Set by onStateChanged, this stays null until the first such call. onSuccess treats null as
     * failure 1105.
     */
    private AdviceProvider adviceManager;

    public ContactlessTransactionHandler2(Context context, CvmAuthenticator transactionManager, CardStorage sessionManager) {

        this.context = context;
        this.transactionManager = transactionManager;
        this.transactionStore = transactionManager.getSettings();
        this.sessionManager = sessionManager;
    }

    @Override
    public void onStart() {
        // nothing so far
    }

    @Override
    public void onStateChanged(AdviceProvider adviceManager) {

        this.adviceManager = adviceManager;
    }

    @Override
    public synchronized void onSuccess(PaymentSession paymentSession, ContactlessTransactionResult result) {

        // A null session clears the cached cards and notifies nobody, because there is no card id
        // for the listener lookup or the broadcast.
        if (paymentSession == null) {
            MtpLogger.logWithCode(TAG, 501, "Card is null receiving onContactlessPaymentCompleted() callback.");
            sessionManager.clearCards();
            return;
        }

        // The listener may be null when none is registered for the card. Every notify helper
        // checks for that before posting.
        MeaContactlessTransactionListener listener = CardListenerRegistry.getInstance().getListener(paymentSession.getCardId());
        ContactlessTransactionImpl transaction = new ContactlessTransactionImpl(paymentSession, result);
        MeaTransactionOutcome outcome = result.getTransactionOutcome();

        // A missing outcome fails with 1105 before the transaction store or the advice provider is
        // touched.
        if (outcome == null) {
            handleTransactionFailure2(paymentSession.getCardId(), 1105, "Transaction outcome is undefined.", transaction, listener);
            return;
        }

        paymentSession.getCardId();

        if (transactionStore != null) {
            // The store sees every defined outcome, including ones that then fail for missing
            // advice.
            transactionStore.onTransactionOutcome(outcome);
        }

        // This check runs before the outcome switch, so even AUTHORIZE_ONLINE fails with 1105 when
        // no provider has been supplied.
        if (adviceManager == null) {
            handleTransactionFailure2(paymentSession.getCardId(), 1105, "Failed to get Wallet advice, wallet advice manager is null.", transaction, listener);
            return;
        }

        // getPolicy may return null. DECLINE_BY_CARD and WALLET_ACTION_REQUIRED each handle that
        // case separately.
        AdviceDetail advice = adviceManager.getPolicy();

        switch (outcome) {

            case AUTHORIZE_ONLINE:
                sessionManager.clearCards();

                // A low-value CDCVM transaction in euro is recorded against the card through
                // putCallback. removeCallback then runs with the same amount info for every online
                // authorization.
                if (LowValueTransactionChecker.isLowValueCdcvm(paymentSession.getCvmModel(PaymentContext.CONTACTLESS), result.getAmountInfo())
                        && LowValueTransactionChecker.isEuroTransaction(result.getAmountInfo())) {

                    transactionManager.putCallback(paymentSession.getCardId(), result.getAmountInfo());
                }

                transactionManager.removeCallback(result.getAmountInfo());

                notifyTransactionSubmitted(paymentSession.getCardId(), transaction, listener);
                break;

            case AUTHENTICATE_OFFLINE:
                failTransaction(paymentSession.getCardId(), 1106, transaction, listener);
                break;

            case DECLINE_BY_CARD:

                // A card decline without advice reports 1108. Each listed advice below maps to its
                // own code, for example UNLOCK_DEVICE to 1109.
                if (advice == null) {
                    failTransaction(paymentSession.getCardId(), 1108, transaction, listener);
                    break;
                }

                switch (advice) {

                    case REFRESH_CREDENTIALS:
                        failTransaction(paymentSession.getCardId(), 1005, transaction, listener);
                        break;

                    case UNLOCK_DEVICE:
                        failTransaction(paymentSession.getCardId(), 1109, transaction, listener);
                        break;

                    case CURRENCY_AMOUNT_LIMIT_EXCEEDED:
                        failTransaction(paymentSession.getCardId(), 1110, transaction, listener);
                        break;

                    case CONTEXT_NOT_MATCHING:
                        failTransaction(paymentSession.getCardId(), 1113, transaction, listener);
                        break;

                    case TRANSACTION_CONDITIONS_NOT_ALLOWED:
                        failTransaction(paymentSession.getCardId(), 1114, transaction, listener);
                        break;

                    case UNSUPPORTED_TRANSIT:
                        failTransaction(paymentSession.getCardId(), 1115, transaction, listener);
                        break;

                    case INSUFFICIENT_POI_AUTHENTICATION:
                        failTransaction(paymentSession.getCardId(), 1116, transaction, listener);
                        break;
                }
                break;

            case DECLINE_BY_TERMINAL:

                // Refunds declined by the terminal are still reported as submitted
                if (result.getAmountInfo().getTransactionType() == MeaRichTransactionType.REFUND) {
                    notifyTransactionSubmitted(paymentSession.getCardId(), transaction, listener);
                    break;
                }

                // Any terminal decline that is not a refund reports 1107.
                failTransaction(paymentSession.getCardId(), 1107, transaction, listener);
                break;

            case WALLET_ACTION_REQUIRED:

                if (advice == null) {
                    // A wallet action without advice reports 1105 with its own message.
                    handleTransactionFailure2(paymentSession.getCardId(), 1105, "Mea advice clarification is undefined.", transaction, listener);
                    break;
                }

                // advice is dispatched by its ordinal position
                switch (advice.ordinal()) {

                    // The ordinals follow the declaration order of the advice enum, so reordering
                    // its constants changes the branch taken. Ordinal 1 reports 1108; ordinals 0,
                    // 3 and 6 ask for authentication; 4 reports 909; any other ordinal ends the
                    // callback without listener call or broadcast.
                    case 1:
                        handleTransactionFailure2(paymentSession.getCardId(), 1108, "Consent check failed.", transaction, listener);
                        break;

                    case 0:
                    case 3:
                    case 6:
                        requestAuthentication(paymentSession.getCardId(), transaction, listener);
                        break;

                    case 4:
                        failTransaction(paymentSession.getCardId(), 909, transaction, listener);
                        break;

                    default:
                        break;
                }
                break;

            default:
                // Any outcome not listed above is reported as 1105.
                handleTransactionFailure2(paymentSession.getCardId(), 1105, "Transaction outcome is undefined.", transaction, listener);
                break;
        }
    }

    @Override
    public synchronized void onFailure(PaymentSession paymentSession, int errorCode, Exception e, String transactionId) {

        // Unlike onSuccess, a null session here is only logged; cached cards are left as they are.
        if (paymentSession == null) {
            MtpLogger.logWithCode(TAG, 501, "Card is null receiving onContactlessPaymentAborted() callback.");
            return;
        }

        MtpLogger.logFull(TAG, errorCode, e, "onContactlessPaymentAborted(cardId = %s)", paymentSession.getCardId());

        // The store is reset on every abort except one: code 1104 with an exception message of
        // exactly TERMINAL_INACTIVITY_TIMEOUT. For example, 1104 with a null exception still
        // resets it.
        if (1104 != errorCode || e == null || !"TERMINAL_INACTIVITY_TIMEOUT".equals(e.getMessage())) {
            if (transactionStore != null) {
                transactionStore.reset();
            }
        }

        MeaContactlessTransactionListener listener = CardListenerRegistry.getInstance().getListener(paymentSession.getCardId());
        // Only the transaction id is available on abort, so the transaction data carries just that
        // id.
        ContactlessTransactionImpl transaction = new ContactlessTransactionImpl(transactionId);

        // A null exception yields an empty message rather than null.
        String errorMessage = e != null ? e.getMessage() : "";

        handleTransactionFailure2(paymentSession.getCardId(), errorCode, errorMessage, transaction, listener);
    }

    @Override
    public void onMessage(String cardId) {

        MeaContactlessTransactionListener listener = CardListenerRegistry.getInstance().getListener(cardId);

        // An incoming message for a card is reported as the start of a transaction, both to the
        // listener and as a broadcast.
        notifyTransactionStarted(cardId, listener);
    }

    @Override
    public void onError(PaymentSession paymentSession, Exception e) {

        if (paymentSession == null) {
            MtpLogger.logWithCode(TAG, 501, "Card is null receiving onContactlessPaymentIncident() callback.");
            return;
        }

        // Incidents are only logged. They produce no listener call and no broadcast.
        MtpLogger.logWithThrowable(TAG, e, "onContactlessPaymentIncident(cardId = %s)", paymentSession.getCardId());
    }

    private void failTransaction(String cardId, int errorCode, MeaContactlessTransactionData transactionData, MeaContactlessTransactionListener listener) {

        // Coded failures from the outcome switch carry an empty message. Listeners must rely on
        // the error code.
        String errorMessage = "";

        handleTransactionFailure2(cardId, errorCode, errorMessage, transactionData, listener);
    }

    private void handleTransactionFailure2(final String cardId,
                                          final int errorCode,
                                          final String errorMessage,
                                          MeaContactlessTransactionData transactionData,
                                          final MeaContactlessTransactionListener listener) {

        MtpLogger.logWithCode(TAG, errorCode, "handleTransactionFailure(cardId = %s, errorCode = %s)", cardId, MeaErrorCode.getName(errorCode));

        // The data is copied into a final local so the anonymous Runnable can capture it.
        final MeaContactlessTransactionData finalTransactionData = transactionData;

        if (listener != null) {

            // The listener call is posted to the main thread. The broadcast below is sent whether
            // or not a listener exists.
            MainThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    listener.onContactlessPaymentFailure(new CardImpl(cardId),
                            new ErrorInfo(errorCode, errorMessage).withCardId(cardId), finalTransactionData);
                }
            });
        }

        // Do broadcasting anyway to get notification about all transactions
        broadcastTransactionFailure(cardId, errorCode, errorMessage, finalTransactionData);
    }

    private void notifyTransactionSubmitted(final String cardId,
                                            final MeaContactlessTransactionData transactionData,
                                            final MeaContactlessTransactionListener listener) {

        if (listener != null) {

            MainThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    listener.onContactlessPaymentSubmitted(new CardImpl(cardId), transactionData);
                }
            });
        }

        // Do broadcasting anyway to get notification about all transactions
        broadcastTransactionSubmitted(cardId, transactionData);
    }

    private void notifyTransactionStarted(final String cardId,
                                          final MeaContactlessTransactionListener listener) {
        if (listener != null) {
            MainThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onContactlessPaymentStarted(new CardImpl(cardId));
                }
            });
        }

        // Do broadcasting anyway to get notification about all transactions
        broadcastTransactionStarted(cardId);
    }

    private void requestAuthentication(final String cardId,
                                       final MeaContactlessTransactionData transactionData,
                                       final MeaContactlessTransactionListener listener) {

        if (listener != null) {

            MainThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    listener.onAuthenticationRequired(new CardImpl(cardId), transactionData);
                }
            });
        }

        // Do broadcasting anyway to get notification about all transactions
        broadcastAuthenticationRequired(cardId, transactionData);
    }

    private void broadcastAuthenticationRequired(String cardId, MeaContactlessTransactionData transactionData) {

        // -1 and null are passed as the no-error values for code and message.
        sendTransactionBroadcast(context, "com.sybetra.mtp.intent.ON_AUTHENTICATION_REQUIRED_MESSAGE", cardId, -1, null, transactionData);
    }

    private void broadcastTransactionSubmitted(String cardId, MeaContactlessTransactionData transactionData) {

        sendTransactionBroadcast(context, "com.sybetra.mtp.intent.ON_TRANSACTION_SUBMITTED_MESSAGE", cardId, -1, null, transactionData);
    }

    private void broadcastTransactionStarted(String cardId) {

        sendTransactionBroadcast(context, "com.sybetra.mtp.intent.ON_TRANSACTION_STARTED_MESSAGE", cardId, -1, null, null);
    }

    private void broadcastTransactionFailure(String cardId, int errorCode, String errorMessage, MeaContactlessTransactionData transactionData) {

        MeaErrorCode.getName(errorCode);

        sendTransactionBroadcast(context, "com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE", cardId, errorCode, errorMessage, transactionData);
    }

    private void sendTransactionBroadcast(Context context, String action, String cardId, int errorCode, String errorMessage, MeaContactlessTransactionData transactionData) {

        // A null context drops the broadcast after logging. Any listener callback was already
        // posted by the caller.
        if (context == null) {
            MtpLogger.logWithCode(TAG, 501, "Transaction broadcast was not sent because context is null.");
            return;
        }

        Intent intent = new Intent();
        intent.setAction(action);

        // Error extras are added only when MeaErrorCode.isErrorCode accepts the code.
        // error_message is then always sent alongside error_code, even when it is empty.
        if (MeaErrorCode.isErrorCode(errorCode)) {
            intent.putExtra("error_code", errorCode);

            intent.putExtra("error_message", errorMessage);
        }

        intent.putExtra("card_id", cardId);

        // Started broadcasts pass null here, so they carry only the action and card_id.
        if (transactionData != null) {
            intent.putExtra("contactless_transaction_data", transactionData);
        }

        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
