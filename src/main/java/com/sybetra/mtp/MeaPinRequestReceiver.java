package com.sybetra.mtp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Broadcast receiver for wallet PIN and card PIN reset request broadcasts.
 */
public abstract class MeaPinRequestReceiver extends BroadcastReceiver {

    private static final String logTag = MeaPinRequestReceiver.class.getSimpleName();

    /**
     * Dispatches to the abstract handlers by intent action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action is logged with code 501 and dropped. Checking it first keeps the equals
        // calls below from being made on null.
        if (intent.getAction() == null) {
            MtpLogger.logWithCode(logTag, 501, "Received intent with null action.", new Object[0]);
            return;
        }

        // Actions must match exactly. Any other action is ignored without a log.
        if (intent.getAction().equals("com.sybetra.mtp.intent.ON_WALLET_PIN_RESET_REQUEST")) {
            handleOnWalletPinResetIntent(context);

        } else if (intent.getAction().equals("com.sybetra.mtp.intent.ON_CARD_PIN_RESET_REQUEST")) {
            String cardId = intent.getStringExtra("card_id");

            // TextUtils.isEmpty also rejects "", so an empty card id is treated like a missing
            // one. It is logged, and the handler is not called.
            if (TextUtils.isEmpty(cardId)) {
                MtpLogger.logWithCode(logTag, 501,
                        "Failed to handle Mobile PIN change broadcast, passed card id in Intent is null",
                        new Object[0]);
                return;
            }

            handleOnCardPinResetIntent(context, cardId);
        }
    }

    /**
     * Called when intent with {@code com.sybetra.mtp.intent.ON_WALLET_PIN_RESET_REQUEST} action occurs
     *
     * @param context Context which was passed in {@link #onReceive(Context, Intent)} method.
     */
    public abstract void handleOnWalletPinResetIntent(final Context context);

    /**
     * Called when intent with {@code com.sybetra.mtp.intent.ON_CARD_PIN_RESET_REQUEST} action occurs
     *
     * @param context Context which was passed in {@link #onReceive(Context, Intent)} method.
     * @param cardId Card identifier which was passed in intent extras.
     */
    public abstract void handleOnCardPinResetIntent(final Context context, final String cardId);
}
