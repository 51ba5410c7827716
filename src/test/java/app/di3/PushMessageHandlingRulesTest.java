/*
 * Starts the app, makes the push key and encrypts one JSON payload with it, then feeds three
 * messages straight to the push listener service and checks which notifications appear. Each
 * message breaks one rule or takes one path: a user message with a payload that
 * encryptRemoteMessage did not produce, a valid payload in another group, and a valid payload of
 * an unhandled type.
 */
package app.di3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.belleto.mobile.run.StartApp;
import com.google.firebase.messaging.RemoteMessage;
import functional.util.Either;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push handling's rules: only the user group's messages are handled; one whose payload can't
 * be decrypted is dropped and the handling goes on; a type without a handler of its own is shown
 * through the generic one.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlingRulesTest {

    /**
     * Reads the EXTRA_TITLE of each notification the shadow manager holds, keeping their order; a
     * notification without a title adds null.
     */
    private static List<String> titles(NotificationManager notifications) {
        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    @Test
    public void anUndecryptableOrOtherGroupsMessageIsDroppedAndAnUnknownTypeShowsThroughTheGenericHandler() {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        // The key must exist under this alias before encryptRemoteMessage uses it, so that the
        // service can decrypt the payload.
        component.cryptoServiceProvider.get().createKeyForRemoteCryptography("push_key_alias", false);
        String payload = ((Either.Right<String>) component.cryptoServiceProvider.get().encryptRemoteMessage(
                "{\"title\":\"Card blocked\",\"body\":\"Your card was blocked\"}",
                (Either) new Either.Left<>("push_key_alias"), false)).getValue();
        PushMessageListenerService service = Robolectric.setupService(PushMessageListenerService.class);

        // The messages go in this order so that the undecryptable one and the other group's one
        // come first; handling must go on past them for the third to show.
        service.onMessageReceived(new RemoteMessage("bank", Map.of("group", "USER",
                "type", "com.belleto.mobile.GENERIC_PUSH_NOTIFICATION", "payload", "bm90IGVuY3J5cHRlZA==")));
        service.onMessageReceived(new RemoteMessage("bank", Map.of("group", "SYSTEM",
                "type", "com.belleto.mobile.GENERIC_PUSH_NOTIFICATION", "payload", payload)));
        service.onMessageReceived(new RemoteMessage("bank", Map.of("group", "USER",
                "type", "CARD_BLOCKED", "payload", payload)));

        NotificationManager notifications =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 15 seconds for the first notification, then idles the looper again so that
        // any later one also lands. Comparing against a one-item list proves the other two
        // messages showed nothing.
        MainLooperWait.idleUntil(15_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Card blocked"), titles(notifications));
    }
}
