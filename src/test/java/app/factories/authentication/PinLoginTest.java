package app.factories.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import app.auth.pin.PinAuthRepository;
import app.biometric2.BiometricModule;
import app.biometric3.BiometricAuthenticationRepository;
import app.biometric3.SimpleIdBiometricLogin;
import app.crypto2.KeystoreCrypto;
import app.db.d4_2;
import app.db.p4_2;
import app.db.x0_2;
import app.device2.DeviceRepositoryImpl;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.providers3.ComposedModuleFactory;
import app.di.providers3.MobileAppIdStore;
import app.di.providers3.ServiceOrderingApi;
import app.di.providers3.SystemPushMessageRepository;
import app.factories.core3.ProfileInteractorFactory;
import app.factories.epsilon.LoaderFactory;
import app.factories.epsilon.PinAuthMapper;
import app.login.LoginUserRepository;
import app.preferences3.AppPreferences;
import bankserver.BankServer;
import com.belleto.mobile.business.customer.PfmStatus;
import com.belleto.mobile.data.customer.CustomerType;
import com.squareup.moshi.Moshi;
import customer.CustomerData;
import customer.PfmStatusRepository;
import factory.session.SessionState;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import push.PushServiceRepository;
import retrofit2.Retrofit;

/**
 * Job 4, PIN login: on a device that an earlier session registered at the bank (its mobile app id
 * stored, the customer stored, the PIN set), the PIN signs the bank's Simple-ID challenge
 * (PinLoginUseCase over SimpleIdBiometricLogin) and the login ends in a session; a wrong PIN fails
 * before the bank is asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinLoginTest {

    private BankServer bank;
    private final List<SessionState> finalized = new ArrayList<>();
    private AuthenticationUseCase useCase;

    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registeredDeviceWithAPin() throws Exception {
        bank = BankServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences preferences = AppPreferences.Companion.create(
                app.getSharedPreferences("settings", Context.MODE_PRIVATE));
        Moshi jsonMapper = new Moshi.Builder().build();
        FirebaseAnalyticsTracker tracker = (FirebaseAnalyticsTracker) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FirebaseAnalyticsTracker.class}, (p, m, a) -> null);
        DeviceRepositoryImpl device = new DeviceRepositoryImpl(app,
                (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE), preferences);
        KeystoreCrypto crypto = new KeystoreCrypto(app, device, tracker);
        MobileAppIdStore mobileAppId = new MobileAppIdStore(preferences);
        LoginUserRepository users = new LoginUserRepository(preferences);
        PinAuthRepository pins = new PinAuthRepository(crypto, users, preferences);

        // what the earlier session left: the device registered, the customer stored, the PIN set
        ProfileInteractorFactory.newInstance(ComposedModuleFactory.newInstance(
                BankSession.signIn().api(ServiceOrderingApi.class), new SystemPushMessageRepository(jsonMapper),
                crypto, device, jsonMapper, mobileAppId),
                new PushServiceRepository(jsonMapper, preferences), device).execute().blockingGet();
        users.setLastLoggedInUserId("123456").blockingAwait();
        d4_2.a(app).b(new m1.c_2()).a();
        p4_2.g(Collections.singletonList(new CustomerData(null, "C1", "Anna Ozola", CustomerType.PRIVATE, null,
                false, PfmStatus.UNKNOWN, true, true))).e(x0_2.p.i).b();
        crypto.createSigningKey(pins.getPinKeyBaseName(), false, false);
        pins.setupPin("1357");

        Retrofit biometric = BiometricModule.provideRetrofit(BankSession.CONFIGURATION, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        useCase = BankAuthentication.useCase(finalized, (repository, finalize) -> (app.router.ResultMapper) InteractorFactory.newInstance(
                users, mobileAppId, repository, (app.router.ResultMapper) new PinAuthMapper(pins),
                (app.router.ResultMapper) LoaderFactory.newInstance(new SimpleIdBiometricLogin(repository,
                        new BiometricAuthenticationRepository(crypto, BiometricModule.provideBiometricApi(biometric),
                                BiometricModule.provideServiceApi(biometric)),
                        new PfmStatusRepository())),
                finalize));
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    private LoginResult logIn(String pin) {
        return useCase.invoke(new AuthenticationCredentials.PinCredentials("123456", pin))
                .filter(result -> !(result instanceof LoginResult.ChallengeRequired))
                .firstOrError().timeout(30, TimeUnit.SECONDS).blockingGet();
    }

    @Test
    public void thePinSignsTheBanksChallengeAndTheSessionIsSaved() {
        LoginResult result = logIn("1357");

        assertTrue(result instanceof LoginResult.LoginFailure ? String.valueOf(((LoginResult.LoginFailure) result).getError()) + " " + ((LoginResult.LoginFailure) result).getMessages() : "", result instanceof LoginResult.Success);
        assertEquals(1, finalized.size());
        assertTrue(finalized.get(0) instanceof SessionState.ActiveSession);
    }

    @Test
    public void aWrongPinFailsWithoutASession() {
        LoginResult result = logIn("2468");

        assertTrue(result instanceof LoginResult.LoginFailure);
        assertEquals("Invalid pin", ((LoginResult.LoginFailure) result).getError().getMessage());
        assertTrue(finalized.isEmpty());
    }
}
