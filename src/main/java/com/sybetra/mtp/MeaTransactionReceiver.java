/*
 * Routes contactless transaction broadcasts to four abstract handlers, chosen by the intent
 * action. onReceive reads the card id and the optional serialized transaction data from the extras
 * once. It then switches on the action and calls the matching handler. Subclasses supply the
 * handlers and are registered through MeaTokenPlatform.registerTransactionReceiver.
 */
package com.sybetra.mtp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MeaTransactionReceiver extends BroadcastReceiver {

    private static final String logTag = MeaTransactionReceiver.class.getSimpleName();


    /**
     * Called for the authentication-required action; transactionData is null when the broadcast
     * carried no transaction data extra.
     */
    public abstract void handleOnAuthenticationRequiredIntent(Context context,
                                                              String cardId,
                                                              MeaContactlessTransactionData
                                                                      transactionData);

    public abstract void handleOnTransactionFailureIntent(Context context,
                                                          String cardId,
                                                          MeaError error,
                                                          MeaContactlessTransactionData
                                                                  transactionData);

    public abstract void handleOnTransactionStartedIntent(Context context,
                                                          String cardId);

    public abstract void handleOnTransactionSubmittedIntent(Context context,
                                                            String cardId,
                                                            MeaContactlessTransactionData
                                                                    transactionData);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with no action cannot be routed, so it is logged with code 501 and dropped
        // before any extras are read.
        if (action == null) {
            MtpLogger.logWithCode(logTag, 501, "Received intent with null action.");
            return;
        }

        String cardId = intent.getStringExtra("card_id");

        // This is null when the extra is absent, and the handlers receive it unchanged; the
        // started handler does not take it.
        MeaContactlessTransactionData transactionData = (MeaContactlessTransactionData) intent.getSerializableExtra(
                "contactless_transaction_data");

        if (transactionData != null) {
            transactionData.toString();
        }

        switch (intent.getAction()) {
            case "com.sybetra.mtp.intent.ON_TRANSACTION_STARTED_MESSAGE":
                handleOnTransactionStartedIntent(context, cardId);
                break;

            case "com.sybetra.mtp.intent.ON_AUTHENTICATION_REQUIRED_MESSAGE":
                handleOnAuthenticationRequiredIntent(context, cardId, transactionData);
                break;

            case "com.sybetra.mtp.intent.ON_TRANSACTION_SUBMITTED_MESSAGE":
                handleOnTransactionSubmittedIntent(context, cardId, transactionData);
                break;

            case "com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE":
                // A failure broadcast without an error_code extra falls back to 501. The card id
                // is attached to the ErrorInfo, so the error passed to the handler also carries
                // it, as well as the separate cardId argument.
                int errorCode = intent.getIntExtra("error_code", 501);
                String errorMessage = intent.getStringExtra("error_message");
                ErrorInfo errorInfo = new ErrorInfo(errorCode, errorMessage).withCardId(cardId);

                handleOnTransactionFailureIntent(context, cardId, errorInfo, transactionData);

                break;

            // Any other action is ignored without logging.
            default:
        }
    }
}
