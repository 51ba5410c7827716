package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.belleto.mobile.run.StartApp;
import com.google.firebase.messaging.RemoteMessage;
import functional.util.Either;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The flows that run through the overview, from a tapped notification: a message center update
 * (OverviewFlowAction: the overview's message center access opens the customer's messages in the
 * internet bank).
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewFlowsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aTappedMessageCenterUpdateOpensTheCustomersNotificationsInTheInternetBank() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The push is sent before any login, so the notification's intent is what starts the flow.
        Notification shown = pushed(activity, "MESSAGE_CENTER_UPDATE",
                "{\"title\":\"New message\",\"body\":\"Your card is ready\",\"ownerCustomerId\":\"c-1001\"}");

        // Tapped before a login: the flow logs in first.
        controller.newIntent(shadowOf(shown.fullScreenIntent).getSavedIntent());
        smartIdLoginWithExplanation(activity, "Your card is ready");
        // A one-element array lets the wait's lambda keep the first started intent it finds.
        Intent[] opened = new Intent[1];
        // getNextStartedActivity returns null until an activity has been started, so the wait ends
        // on the first non-null one.
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The internet bank's page travels as the redirect_uri query parameter of the opened
        // address.
        String redirect = opened[0].getData().getQueryParameter("redirect_uri");
        // The customer parameter, c-1001, is the ownerCustomerId from the pushed payload.
        assertTrue(redirect, redirect.startsWith(
                bank.url() + "/private/home/important/communication/notifications?language=ENG&customer=c-1001"));
    }

    /** The login that a flow opens with its explanation: a Smart-ID login of user 123456. */
    private static void smartIdLoginWithExplanation(MainActivity activity, String explanation) {
        LoginSteps.dataSavingChosen(activity);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.login_smart_id_user_id) != null);
        // The explanation shown is the pushed message's body.
        assertEquals(explanation, ((TextView) activity.findViewById(R.id.login_explanation)).getText().toString());
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-10001");
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        // The click is made only once the button reports itself enabled.
        MainLooperWait.idleUntil(30_000, loginButton::isEnabled);
        loginButton.performClick();
    }

    /** A user push message of the given type as the bank sends it, encrypted with the app's push key. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Notification pushed(MainActivity activity, String type, String json) {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        // The key is created under the alias that the encryption below is given as its Left
        // argument.
        component.cryptoServiceProvider.get().createKeyForRemoteCryptography("push_key_alias", false);
        // The cast expects a Right result; a Left would end the test with a ClassCastException.
        String payload = ((Either.Right<String>) component.cryptoServiceProvider.get().encryptRemoteMessage(
                json, (Either) new Either.Left<>("push_key_alias"), false)).getValue();
        Robolectric.setupService(PushMessageListenerService.class).onMessageReceived(
                new RemoteMessage("bank", Map.of("group", "USER", "type", type, "payload", payload)));
        NotificationManager notifications =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        MainLooperWait.idleUntil(15_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Only the first notification is taken, the one this single push is expected to post.
        return shadowOf(notifications).getAllNotifications().get(0);
    }
}
