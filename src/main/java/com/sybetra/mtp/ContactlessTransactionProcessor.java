/*
 * Answers contactless APDU commands through a TransactionHost that it selects from CardStorage for
 * CONTACTLESS payments. The session is chosen on the first command and reused until close() clears
 * it, and every command is passed to encryptData. When no session can be selected, a local
 * transaction-failure broadcast with code 1112 is sent and a fixed status word is returned. The
 * same status word is returned when encryptData throws.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Handles contactless transaction processing by getting a transaction session from the session
 * provider and passing APDU commands to it.
 */
class ContactlessTransactionProcessor implements CryptoSession {

    private static final String logTag = "o";

    private final CardStorage sessionProvider;
    private TransactionHost session;
    /**
     * May be null; broadcastFailure then only logs with code 501 instead of sending the intent.
     */
    private Context context;

    public ContactlessTransactionProcessor(Context context, CardStorage sessionProvider) {
        this.context = context;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public byte[] process(byte[] cmd) {
        RandomBytes.verify(cmd);

        if (session == null) {
            session = (TransactionHost) sessionProvider.selectForPayment(PaymentContext.CONTACTLESS);

            if (session == null) {
                // No session card is available, so the failure descriptor gets an id made from
                // freshly generated random bytes written as hex.
                MeaContactlessTransactionData cardDescriptor = new ContactlessTransactionImpl(RandomBytes.generate().toHexString());
                broadcastFailure(context, cardDescriptor, 1112);
                // Status word 0x6985
                return ByteArray.of((short) 27013).getBytes();
            }

            session.notifyError();
            session.releaseResources();
        }

        try {
            return session.encryptData(cmd);
        } catch (MtpException e) {
            // Answered with the status word below.
        }

        return ByteArray.of((short) 27013).getBytes();
    }

    @Override
    public void close() {
        session = null;
    }

    /**
     * The intent carries the error code and the transaction descriptor as extras.
     * LocalBroadcastManager delivers it only to receivers registered in this app process.
     */
    private void broadcastFailure(Context context, MeaContactlessTransactionData card, int errorCode) {
        if (context == null) {
            MtpLogger.logWithCode(logTag, 501, "Transaction failure broadcast was not sent because context is null.");
        } else {
            Intent intent = new Intent();
            intent.setAction("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE");
            intent.putExtra("error_code", errorCode);
            intent.putExtra("contactless_transaction_data", card);

            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
