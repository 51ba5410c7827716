package app.factories.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.locale.CountryEndpointDelegate;
import app.polling.PollData;
import app.router.ResultMapper;
import bankserver.BankServer;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import functional.util.TimeSpan;
import io.reactivex.Completable;
import io.reactivex.Observable;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Retrofit;

/**
 * Mobile-ID login through the use case that ManagerFactory builds: the login call, the polling
 * until the bank's stand-in confirms, then the session handed to the finalizing step.
 */
public class MobileIdAuthenticationUseCaseTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private final List<SessionState> finalized = new ArrayList<>();

    private AuthenticationUseCase useCase() {
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        Retrofit retrofit = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl repository = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(retrofit), configuration.clientId(),
                configuration.getClientSecret(), configuration.scope(), configuration.clientId(),
                configuration.scope(), RetrofitFactoryKt.createServicesApi(retrofit));
        // Analytics only hears of failures: a tracker that does nothing.
        FirebaseAnalyticsTracker tracker = (FirebaseAnalyticsTracker) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FirebaseAnalyticsTracker.class}, (p, m, a) -> null);
        PollData pollData = new PollData(new TimeSpan(10, TimeUnit.MILLISECONDS), new TimeSpan(10, TimeUnit.MILLISECONDS));
        ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>> pin =
                new ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>>() {
                    @Override
                    public Observable<LoginResult> invoke(AuthenticationCredentials.PinCredentials credentials) {
                        throw new AssertionError("not a PIN login");
                    }
                };
        ResultMapper<SessionState, Completable> finalize = new ResultMapper<SessionState, Completable>() {
            @Override
            public Completable invoke(SessionState session) {
                return Completable.fromAction(() -> finalized.add(session));
            }
        };
        return ManagerFactory.newInstance(tracker, repository, pollData, pin, finalize);
    }

    @Test
    public void mobileIdLoginPollsUntilConfirmedAndFinalizesTheSession() {
        List<LoginResult> results = useCase()
                .invoke(new AuthenticationCredentials.MobileIdCredentials("123456", "+371 20000001"))
                .toList().blockingGet();

        assertEquals(2, results.size());
        assertTrue(results.get(0) instanceof LoginResult.ChallengeRequired);
        assertTrue(results.get(1) instanceof LoginResult.Success);
        assertEquals(1, finalized.size());
        assertEquals(LoginMethod.MOBILE_ID, ((SessionState.ActiveSession) finalized.get(0)).getAcquiredWith());
    }

    @Test
    public void anUnknownPhoneNumberEndsInALoginFailureWithoutASession() {
        List<LoginResult> results = useCase()
                .invoke(new AuthenticationCredentials.MobileIdCredentials("123456", "+371 29999999"))
                .toList().blockingGet();

        assertTrue(results.get(results.size() - 1) instanceof LoginResult.LoginFailure);
        assertTrue(finalized.isEmpty());
    }
}
