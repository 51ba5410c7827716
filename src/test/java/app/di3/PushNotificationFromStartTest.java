package app.di3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.google.firebase.messaging.RemoteMessage;
import functional.util.Either;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 17, push messages, from the start: a user's push message that the bank encrypted with the
 * app's push key reaches the push service, and the app's push handling (a plug-in of the root)
 * decrypts it and shows its title and body as a system notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationFromStartTest {

    @Test
    public void anEncryptedUserPushMessageBecomesANotification() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppComponent2.AppComponentImpl component = (AppComponent2.AppComponentImpl)
                ((BelletoApplication) activity.getApplication()).getAppComponent();
        // The key that enabling push makes (PushKeyCallable); the bank encrypts with its public half.
        component.cryptoServiceProvider.get().createKeyForRemoteCryptography("push_key_alias", false);
        String payload = ((Either.Right<String>) component.cryptoServiceProvider.get().encryptRemoteMessage(
                "{\"title\":\"Salary received\",\"body\":\"1200.00 EUR from Ozola Design SIA\"}",
                (Either) new Either.Left<>("push_key_alias"), false)).getValue();

        PushMessageListenerService service = Robolectric.setupService(PushMessageListenerService.class);
        service.onMessageReceived(new RemoteMessage("bank", Map.of("group", "USER",
                "type", "com.belleto.mobile.GENERIC_PUSH_NOTIFICATION", "payload", payload)));

        NotificationManager notifications =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        MainLooperWait.idleUntil(15_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Salary received", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1200.00 EUR from Ozola Design SIA", shown.extras.getString(Notification.EXTRA_TEXT));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
