package com.sybetra.mtp;

/**
 * Hands a payment engine's contactless outcome (PayWaveTransactionListener for payWave,
 * ContactlessListenerAdapter for M/Chip) to the wallet's payment event listener, for the card
 * that paid: a completed transaction with its result, an abort with the reason's error code, an
 * incident that did not stop the transaction.
 */
abstract class ContactlessTransactionHandler {

    protected final TransactionHost host;
    protected final PaymentEventListener listener;

    ContactlessTransactionHandler(TransactionHost host, PaymentEventListener listener) {
        this.host = host;
        this.listener = listener;
    }

    /** The card's application transaction counter. */
    public Integer getCounter() {
        return host.getCounter();
    }

    public void handleSuccess(ContactlessTransactionResult result) {
        listener.onSuccess(host, result);
    }

    public void handleCompleted(ContactlessTransactionResult result) {
        handleSuccess(result);
    }

    public void handleAbort(MeaAbortReason reason, Exception exception) {
        listener.onFailure(host, reason.getErrorCode(), exception, null);
    }

    public void onContactlessTransactionIncident(Exception exception) {
        listener.onError(host, exception);
    }
}
