/*
 * Wires the PIN enrolment use case from real repositories around the app's crypto, device,
 * preference and push code. A bank server is started fresh for each test. The custom application
 * class connects the push messaging service to one SystemPushMessageRepository. The same instance
 * goes into the registration repository, so a message the bank pushes during enrolment reaches the
 * flow that waits for it. The test starts enrolment with a PIN and idles the main looper until the
 * use case emits or thirty seconds pass, then checks the result and the stored PIN state.
 */
package di.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;
import app.auth.pin.PinAuthRepository;
import app.crypto2.KeystoreCrypto;
import app.device2.DeviceRepositoryImpl;
import app.di.bindings2.PushListenerInjector;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.providers3.ComposedModuleFactory;
import app.di.providers3.MobileAppIdStore;
import app.di.providers3.ServiceOrderingApi;
import app.di.providers3.ServiceOrderingRepository;
import app.di.providers3.SystemPushMessageRepository;
import app.factories.authentication.BankSession;
import app.factories.core3.DataInteractorFactory;
import app.factories.core3.ProfileInteractorFactory;
import app.login.LoginUserRepository;
import app.preferences3.AppPreferences;
import app.router.StreamProvider;
import bankserver.BankServer;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.squareup.moshi.Moshi;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import push.PushServiceRepository;

/**
 * PIN enrolment: turning PIN login on (PinOnboardingUseCase) stores the PIN, makes its key, and has
 * the bank trust the key: the device is activated at the bank, the bank pushes its
 * TRUSTING_CERTIFICATE_REQUEST to the device's messaging service, the key signs its challenge and
 * the bank verifies the signature. PIN login is on afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PinEnrolmentTest.PushApplication.class)
public class PinEnrolmentTest {

    /** The application's part for push: the messaging service hands messages to the system messages. */
    public static class PushApplication extends Application implements PushListenerInjector {
        /**
         * Created once with the application, so the push service and the test share this instance.
         */
        final SystemPushMessageRepository systemMessages = new SystemPushMessageRepository(new Moshi.Builder().build());

        @Override
        public void injectPushListener(PushMessageListenerService service) {
            // The service hands messages only to this handler, and instance id changes go to no
            // handler.
            service.messageHandlers = Collections.singleton(systemMessages);
            service.instanceIdHandlers = Collections.emptySet();
            // Each analytics call is answered with null.
            service.firebaseRepository = (FirebaseAnalyticsTracker) Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[] {FirebaseAnalyticsTracker.class}, (p, m, a) -> null);
        }
    }

    private BankServer bank;

    /**
     * Started before each test and stopped after it, so no test sees another test's server state.
     */
    @Before
    public void startBank() throws java.io.IOException {
        bank = BankServer.startForApp();
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void thePinsKeyIsTrustedByTheBankThroughItsPushedChallenge() {
        // @Config makes Robolectric create a PushApplication, so this cast holds.
        PushApplication app = (PushApplication) RuntimeEnvironment.getApplication();
        AppPreferences preferences = AppPreferences.Companion.create(
                app.getSharedPreferences("settings", Context.MODE_PRIVATE));
        Moshi jsonMapper = new Moshi.Builder().build();
        DeviceRepositoryImpl device = new DeviceRepositoryImpl(app,
                (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE), preferences);
        KeystoreCrypto crypto = new KeystoreCrypto(app, device, (FirebaseAnalyticsTracker) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FirebaseAnalyticsTracker.class}, (p, m, a) -> null));
        PinAuthRepository pins = new PinAuthRepository(crypto, new LoginUserRepository(preferences), preferences);
        // The signed-in service ordering API and the application's system messages both go into
        // the registration repository. The crypto, device and preferences are the same objects the
        // PIN repository uses.
        ServiceOrderingRepository registration = ComposedModuleFactory.newInstance(
                BankSession.signIn().api(ServiceOrderingApi.class), app.systemMessages, crypto, device, jsonMapper,
                new MobileAppIdStore(preferences));
        // The registration repository feeds both factories, and the profile one also takes the
        // push service repository and the device. The result is passed as mobileAppId to the use
        // case.
        StreamProvider mobileAppId = DataInteractorFactory.newInstance(registration, (StreamProvider)
                ProfileInteractorFactory.newInstance(registration, new PushServiceRepository(jsonMapper, preferences), device));
        PinOnboardingUseCase enrolment = WalletPresenterFactory.newInstance(pins, crypto, registration, mobileAppId);

        List<PinOnboardingResult> results = new ArrayList<>();
        // results collects each value the use case emits. An error fails the test through the
        // thrown AssertionError.
        enrolment.invoke("1357").subscribe(results::add, error -> { throw new AssertionError(error); });
        long deadline = System.currentTimeMillis() + 30_000;
        // Idling the main looper runs the work the enrolment posts to it. The loop stops at the
        // first result or after thirty real seconds.
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse("no enrolment result in 30 seconds", results.isEmpty());
        assertEquals(PinOnboardingResult.Success.INSTANCE, results.get(0));
        // The first value of observePinState tells whether PIN login is on.
        assertTrue(pins.observePinState().blockingFirst());
    }
}
