/*
 * Receives payment session events: start, messages, errors, failures with CVM result and
 * application label, success results and advice state changes.
 */
package com.sybetra.mtp;

interface PaymentEventListener
{
    void onStart();

    void onMessage(String message);

    void onError(PaymentSession paymentSession, Exception exception);

    void onFailure(PaymentSession paymentSession, int cvmResult, Exception exception, String applicationLabel);

    void onSuccess(PaymentSession paymentSession, ContactlessTransactionResult paymentSuccessData);

    void onStateChanged(AdviceProvider transactionStates);
}
