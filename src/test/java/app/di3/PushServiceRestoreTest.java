package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crypto.CryptoService;
import app.factories.search.PushRepository;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.push.PushNotificationStatus;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.belleto.mobile.run.StartApp;
import com.google.firebase.messaging.RemoteMessage;
import functional.util.Either;
import java.util.ArrayList;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The push-service restore, from the start: a push message that the app can't decrypt
 * because its push key is lost starts the restore's flow, and the logged-in session's restore orders
 * push again at the bank with a new push key, which turns push back on; with no one logged in, push
 * is turned off and the user told.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceRestoreTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aMessageForALostPushKeyOrdersPushAgainWithANewKey() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.registeredDevice(component);

        PushRepository push = component.pushRepositoryProvider.get();
        push.setPushServiceState(PushNotificationStatus.DISABLED).blockingAwait();

        messageForALostPushKey(component);
        MainLooperWait.idleUntil(30_000,
                () -> push.getPushServiceState().blockingGet() == PushNotificationStatus.ENABLED);

        assertEquals(PushNotificationStatus.ENABLED, push.getPushServiceState().blockingGet());
        assertTrue(component.cryptoServiceProvider.get().getPublicKey("push_key_alias") instanceof Either.Right);
    }

    /** With no one logged in there is no session to order push with: push is turned off and the user told. */
    @Test
    public void withNoOneLoggedInALostPushKeyTurnsPushOffAndTellsTheUser() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        PushRepository push = component.pushRepositoryProvider.get();
        push.setPushServiceState(PushNotificationStatus.ENABLED).blockingAwait();

        messageForALostPushKey(component);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        MainLooperWait.idleUntil(30_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());

        assertEquals(activity.getString(R.string.restore_push_service_notification_title),
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(PushNotificationStatus.DISABLED, push.getPushServiceState().blockingGet());
    }

    /**
     * The restore notification, tapped: after a login with its explanation, the overview's flow ends
     * on the preferences' push notifications (PushPreferences), where the main toggle turns push back on at
     * the bank and the customer's notification settings show.
     */
    @Test
    public void theTappedRestoreNotificationOpensThePushPreferences() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        messageForALostPushKey(component);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        MainLooperWait.idleUntil(30_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());

        controller.newIntent(shadowOf(shadowOf(notifications).getAllNotifications().get(0).fullScreenIntent).getSavedIntent());
        LoginSteps.dataSavingChosen(activity);
        LoginSteps.smartIdLoginOnScreen(activity, 30_000, "123456", "010180-10001");
        MainLooperWait.idleUntil(30_000, () -> rowTitled(activity, "Notifications") != null);
        // Push is ordered through the device's registration at the bank.
        LoginSteps.registeredDevice(component);
        rowTitled(activity, "Notifications").performClick();
        MainLooperWait.idleUntil(30_000, () -> rowTitled(activity, "Incoming payments") != null);

        assertNotNull(rowTitled(activity, "Incoming payments"));
        assertEquals(PushNotificationStatus.ENABLED, component.pushRepositoryProvider.get().getPushServiceState().blockingGet());
    }

    /** The login that the tapped restore notification asks for says why: to turn notifications back on. */
    @Test
    public void theTappedRestoreNotificationsLoginSaysWhy() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        messageForALostPushKey(LoginSteps.component());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        MainLooperWait.idleUntil(30_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());

        controller.newIntent(shadowOf(shadowOf(notifications).getAllNotifications().get(0).fullScreenIntent).getSavedIntent());
        LoginSteps.dataSavingChosen(activity);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.login_smart_id_user_id) != null);

        assertEquals(activity.getString(R.string.restore_push_service_login_explanation),
                ((TextView) activity.findViewById(R.id.login_explanation)).getText().toString());
    }

    /** The push preferences' row (a toggle) whose title is the text, or null while the list has none. */
    private static View rowTitled(MainActivity activity, String title) {
        ViewGroup list = activity.findViewById(R.id.push_preferences_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && list.getChildAt(i).isClickable()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A user's push message encrypted for the push key, which the device then loses, delivered to the push service. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void messageForALostPushKey(AppComponent2.AppComponentImpl component) {
        CryptoService crypto = component.cryptoServiceProvider.get();
        crypto.createKeyForRemoteCryptography("push_key_alias", false);
        String payload = ((Either.Right<String>) crypto.encryptRemoteMessage("{\"title\":\"Salary received\"}",
                (Either) new Either.Left<>("push_key_alias"), false)).getValue();
        crypto.deleteKey("push_key_alias");
        Robolectric.setupService(PushMessageListenerService.class).onMessageReceived(new RemoteMessage("bank",
                Map.of("group", "USER", "type", "com.belleto.mobile.GENERIC_PUSH_NOTIFICATION", "payload", payload)));
    }
}
