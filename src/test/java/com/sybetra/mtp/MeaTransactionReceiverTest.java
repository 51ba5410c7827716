/*
 * Checks that MeaTransactionReceiver routes each transaction broadcast, by its action, to the
 * matching handler. The anonymous subclass logs every handler call as "kind cardId" in one shared
 * list and keeps the error given to the failure handler. Each test sends intents through onReceive
 * with the Robolectric application as context, then compares the list's text and the error's
 * fields.
 */
package com.sybetra.mtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * How the engine's transaction broadcasts reach the wallet's receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeaTransactionReceiverTest {

    /**
     * Handler calls in arrival order; JUnit builds a new test instance per test method, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Last error passed to the failure handler; it stays null when no failure intent was handled.
     */
    private MeaError failure;

    private final MeaTransactionReceiver receiver = new MeaTransactionReceiver() {
        @Override
        public void handleOnAuthenticationRequiredIntent(Context context, String cardId, MeaContactlessTransactionData data) {
            calls.add("authentication " + cardId);
        }

        @Override
        public void handleOnTransactionFailureIntent(Context context, String cardId, MeaError error, MeaContactlessTransactionData data) {
            calls.add("failure " + cardId);
            failure = error;
        }

        @Override
        public void handleOnTransactionStartedIntent(Context context, String cardId) {
            calls.add("started " + cardId);
        }

        @Override
        public void handleOnTransactionSubmittedIntent(Context context, String cardId, MeaContactlessTransactionData data) {
            calls.add("submitted " + cardId);
        }
    };

    private void receive(Intent intent) {
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void failureCarriesItsCodeMessageAndCard() {
        // The extras card_id, error_code and error_message are expected to come back as the
        // error's card, code and message.
        receive(new Intent("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE")
            .putExtra("card_id", "card-1").putExtra("error_code", 1112).putExtra("error_message", "No card selected"));

        assertEquals("[failure card-1]", calls.toString());
        assertEquals(1112, failure.getCode());
        assertEquals("No card selected", failure.getMessage());
        assertEquals("card-1", failure.getCardId());
    }

    @Test
    public void failureWithoutCodeIsInternal() {
        // With no extras at all, the error still arrives: its code falls back to 501 and its
        // message stays null.
        receive(new Intent("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE"));

        assertEquals(501, failure.getCode());
        assertNull(failure.getMessage());
    }

    @Test
    public void eachActionReachesItsHandlerAndOthersNone() {
        receive(new Intent("com.sybetra.mtp.intent.ON_TRANSACTION_STARTED_MESSAGE").putExtra("card_id", "c"));
        receive(new Intent("com.sybetra.mtp.intent.ON_AUTHENTICATION_REQUIRED_MESSAGE").putExtra("card_id", "c"));
        receive(new Intent("com.sybetra.mtp.intent.ON_TRANSACTION_SUBMITTED_MESSAGE").putExtra("card_id", "c"));
        // Neither an unknown action nor an intent with no action may call any handler, so the list
        // holds just the first three calls, in order.
        receive(new Intent("com.sybetra.mtp.intent.SOMETHING_ELSE"));
        receive(new Intent());

        assertEquals("[started c, authentication c, submitted c]", calls.toString());
    }
}
