/*
 * Receives results from the PayWave contactless engine and feeds them into the SDK's transaction
 * flow. On completion it converts the PayWave log into a ContactlessTransactionResult and builds
 * authorization data only when the outcome is AUTHORIZE_ONLINE. It then saves the session for the
 * current card with the credentials counter and reports success. On error it saves the session
 * without authorization data and reports an abort. Incidents pass straight to the base handler.
 */
package com.sybetra.mtp;

import com.sybetra.paywave.api.dto.PayWaveAbortReason;
import com.sybetra.paywave.api.dto.PayWaveContactlessLog;
import com.sybetra.paywave.api.listeners.PayWaveContactlessTransactionListener;

/**
 * @hide
 */
class PayWaveTransactionListener extends ContactlessTransactionHandler implements PayWaveContactlessTransactionListener
{
    private static final String TAG = "la";

    private final PayWaveCredentialsProviderImpl counter;


    public PayWaveTransactionListener(TransactionHost host, PaymentEventListener listener, PayWaveCredentialsProviderImpl counter)
    {
        super(host, listener);
        this.counter = counter;
    }

    private String buildAuthorizationData(ContactlessTransactionResult result)
    {
        if (result.getAmountInfo() == null)
        {
            return null;
        }
        // The fields are seconds since the epoch, the unpredictable number in hex, the counter and
        // a trailing Q, joined by pipes. For example, unpredictable number bytes 1A 2B 3C 4D and
        // counter 7 give <seconds>|1A2B3C4D|7|Q.
        return (System.currentTimeMillis() / 1000) + "|" + ByteArray.of(result.getAmountInfo().getUnpredictableNumber()).toHexString() + "|" + getCounter()
            + "|Q";
    }

    @Override
    public Integer getCounter()
    {
        return counter.getCounter();
    }

    @Override
    public void onContactlessTransactionCompleted(PayWaveContactlessLog payWaveContactlessTransaction)
    {
        ContactlessTransactionResult contactlessTransactionResult = PayWaveConverter.toTransactionLog(payWaveContactlessTransaction);

        String authorizationData = null;

        if (contactlessTransactionResult.getTransactionOutcome() == MeaTransactionOutcome.AUTHORIZE_ONLINE)
        {
            authorizationData = buildAuthorizationData(contactlessTransactionResult);
        }

        // The session is saved before success is reported, and the counter is read again at this
        // point.
        host.saveSession(host.getCardId(), authorizationData, counter.getCounter());

        super.handleSuccess(contactlessTransactionResult);
    }

    @Override
    public void onContactlessTransactionError(PayWaveAbortReason abortReason, Exception e)
    {
        MtpLogger.logWithThrowable(TAG, e, "onContactlessTransactionError(abortReason = %s, exception = %s)", abortReason, e);

        host.saveSession(host.getCardId(), null, counter.getCounter());

        // The PayWave reason is looked up in MeaAbortReason by its constant name.
        super.handleAbort(MeaAbortReason.getAbortReason(abortReason.name()), e);
    }

    @Override
    public void onContactlessTransactionIncident(PayWaveAbortReason abortReason, Exception e)
    {
        super.onContactlessTransactionIncident(e);
    }
}
