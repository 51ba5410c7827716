/*
 * Builds device registration by hand on the Robolectric application. A signed-in BankSession
 * supplies the ServiceOrderingApi. That API, a push message repository, a CryptoService proxy, the
 * device repository, a JSON mapper and a MobileAppIdStore compose the ServiceOrderingRepository,
 * and the activator and the id provider are built on that repository. The test requests an id,
 * then checks its prefix, that the store holds the same id, and that the bank accepts a newly
 * generated EC public key for it.
 */
package app.factories.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import app.crypto.CryptoService;
import app.device2.DeviceRepositoryImpl;
import app.di.providers3.ComposedModuleFactory;
import app.di.providers3.MobileAppIdStore;
import app.di.providers3.ServiceOrderingApi;
import app.di.providers3.ServiceOrderingRepository;
import app.di.providers3.SystemPushMessageRepository;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.preferences3.AppPreferences;
import app.router.StreamProvider;
import com.squareup.moshi.Moshi;
import functional.util.QueryResult;
import java.lang.reflect.Proxy;
import java.security.KeyPairGenerator;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import push.PushServiceRepository;

/**
 * Device registration: the mobile app id comes from the stored one or, when none is
 * stored, from activating the app at the bank (MobileAppActivator: the device's id and name and
 * its push token, through ServiceOrderingRepository's activateMobileApp). The id is stored, and
 * the bank knows the device afterwards: it takes the device's push key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRegistrationTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void theDeviceIsActivatedAtTheBankAndItsIdIsStored() throws Exception {
        // One preferences instance backs the device repository, the id store and the push service
        // repository.
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences preferences = AppPreferences.Companion.create(
                app.getSharedPreferences("settings", Context.MODE_PRIVATE));
        // Signs in with the PIN calculator and blocks until it is done, so that the
        // ServiceOrderingApi below is created from a client that adds the bearer token to every
        // request.
        BankSession session = BankSession.signIn();
        Moshi jsonMapper = new Moshi.Builder().build();
        DeviceRepositoryImpl device = new DeviceRepositoryImpl(app,
                (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE), preferences);
        MobileAppIdStore store = new MobileAppIdStore(preferences);
        // The CryptoService proxy returns null for every call.
        ServiceOrderingRepository repository = ComposedModuleFactory.newInstance(
                session.api(ServiceOrderingApi.class), new SystemPushMessageRepository(jsonMapper),
                (CryptoService) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {CryptoService.class}, (p, m, a) -> null),
                device, jsonMapper, store);
        MobileAppActivator activator = ProfileInteractorFactory.newInstance(repository,
                new PushServiceRepository(jsonMapper, preferences), device);
        // The activator is passed a second time as a StreamProvider, so the object from
        // ProfileInteractorFactory must also implement that interface, or this cast throws
        // ClassCastException.
        MobileAppIdProvider mobileAppId = DataInteractorFactory.newInstance(repository, (StreamProvider) activator);

        String id = mobileAppId.provide().blockingGet();

        assertTrue(id, id.startsWith("app-"));
        assertEquals(id, store.observeMobileAppId().blockingGet());
        // A fresh EC key pair is made on every run. Only its public half is sent, and the answer
        // must be the QuerySuccess singleton.
        KeyPairGenerator keys = KeyPairGenerator.getInstance("EC");
        assertEquals(QueryResult.QuerySuccess.INSTANCE,
                repository.sendPublicKey(id, keys.generateKeyPair().getPublic()).blockingGet());
    }
}
