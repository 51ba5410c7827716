package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.crypto.CryptoService;
import app.factories.search.PushRepository;
import bankserver.BankServer;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.push.PushNotificationStatus;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.google.firebase.messaging.RemoteMessage;
import functional.util.Either;
import java.io.IOException;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 17, the push-service restore, from the start: a push message that the app can't decrypt
 * because its push key is lost starts the restore's flow, and the logged-in session's restore orders
 * push again at the bank with a new push key, which turns push back on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceRestoreTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aMessageForALostPushKeyOrdersPushAgainWithANewKey() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppComponent2.AppComponentImpl component =
                (AppComponent2.AppComponentImpl) ((BelletoApplication) activity.getApplication()).getAppComponent();
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.registeredDevice(component);

        CryptoService crypto = component.cryptoServiceProvider.get();
        crypto.createKeyForRemoteCryptography("push_key_alias", false);
        String payload = ((Either.Right<String>) crypto.encryptRemoteMessage("{\"title\":\"Salary received\"}",
                (Either) new Either.Left<>("push_key_alias"), false)).getValue();
        crypto.deleteKey("push_key_alias");
        PushRepository push = component.pushRepositoryProvider.get();
        push.setPushServiceState(PushNotificationStatus.DISABLED).blockingAwait();

        Robolectric.setupService(PushMessageListenerService.class).onMessageReceived(new RemoteMessage("bank",
                Map.of("group", "USER", "type", "com.belleto.mobile.GENERIC_PUSH_NOTIFICATION", "payload", payload)));
        MainLooperWait.idleUntil(30_000,
                () -> push.getPushServiceState().blockingGet() == PushNotificationStatus.ENABLED);

        assertEquals(PushNotificationStatus.ENABLED, push.getPushServiceState().blockingGet());
        assertTrue(crypto.getPublicKey("push_key_alias") instanceof Either.Right);
    }
}
