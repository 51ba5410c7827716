package app.di3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import app.db.DatabaseRegistry;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.belleto.mobile.run.StartApp;
import com.google.firebase.messaging.RemoteMessage;
import functional.util.Either;
import java.util.Map;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Push messages, from the start: a user's push message that the bank encrypted with the
 * app's push key reaches the push service, and the app's push handling (a plug-in of the root)
 * decrypts it and shows its title and body as a system notification; the notification, tapped,
 * opens the navigation of the customer it is for.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** A user push message as the bank sends it: its JSON encrypted with the app's push key. */
    private static Notification pushed(AppComponent2.AppComponentImpl component, Context context, String json) {
        // The key that enabling push makes (PushKeyCallable); the bank encrypts with its public half.
        component.cryptoServiceProvider.get().createKeyForRemoteCryptography("push_key_alias", false);
        String payload = ((Either.Right<String>) component.cryptoServiceProvider.get().encryptRemoteMessage(
                json, (Either) new Either.Left<>("push_key_alias"), false)).getValue();
        PushMessageListenerService service = Robolectric.setupService(PushMessageListenerService.class);
        service.onMessageReceived(new RemoteMessage("bank", Map.of("group", "USER",
                "type", "com.belleto.mobile.GENERIC_PUSH_NOTIFICATION", "payload", payload)));

        NotificationManager notifications =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        MainLooperWait.idleUntil(15_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void aTappedNotificationForAnotherCustomerOpensThatCustomersNavigation() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> "Anna Ozola".equals(selectedCustomer()));

        // c-1003: the user's company, Ozola Design SIA, at the bank's stand-in
        Notification shown = pushed(LoginSteps.component(), activity,
                "{\"title\":\"Invoice paid\",\"body\":\"Invoice 12 was paid\",\"ownerCustomerId\":\"c-1003\"}");
        Intent tapped = shadowOf(shown.fullScreenIntent).getSavedIntent();
        controller.newIntent(tapped);

        // the company's overview (its one account) shown: the switch's loading ends within the test
        MainLooperWait.idleUntil(30_000, () -> "Ozola Design SIA".equals(selectedCustomer())
                && LoginSteps.accountRows(activity) == 1);
        assertEquals("Ozola Design SIA", selectedCustomer());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String selectedCustomer() {
        try (Cursor rows = DatabaseRegistry.getDatabase().rawQuery("SELECT name FROM customer_data WHERE selected = 1", null)) {
            return rows.moveToFirst() ? rows.getString(0) : null;
        }
    }
}
