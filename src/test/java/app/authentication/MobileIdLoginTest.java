/*
 * Runs two Mobile-ID logins against a bank started once for the whole class, each through a
 * repository built afresh from the default country's configuration. Both tests call
 * startAuthorization first and block on it. The successful test then keeps the order login, poll,
 * finish, and each step waits on its Rx result before the next starts. That way every step sees
 * what the previous one left at the bank.
 */
package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di3.BankStandIn;
import app.factories.authentication.LoginResult;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.locale.CountryEndpointDelegate;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import okhttp3.OkHttpClient;
import org.junit.ClassRule;
import org.junit.Test;
import retrofit2.Retrofit;

/**
 * Mobile-ID login against the bank's stand-in, through the authentication client that the app
 * builds (createRetrofit, createAuthenticationApi, ConfigInteractorFactory): user 123456 with the
 * phone number the bank knows.
 */
public class MobileIdLoginTest {

    /**
     * As a JUnit class rule, the bank is set up once before both tests and torn down after them.
     */
    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final CountryEndpointDelegate configuration = new CountryEndpointDelegate(
            DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));

    private AuthenticationRepositoryImpl repository() {
        // The interceptor passes each request on unchanged.
        Retrofit retrofit = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        // The client id and scope are each passed twice, once for each position the factory takes
        // them in. The same Retrofit instance backs both the authentication API and the services
        // API.
        return ConfigInteractorFactory.newInstance(RetrofitFactoryKt.createAuthenticationApi(retrofit),
                configuration.clientId(), configuration.getClientSecret(), configuration.scope(),
                configuration.clientId(), configuration.scope(), RetrofitFactoryKt.createServicesApi(retrofit));
    }

    @Test
    public void mobileIdLoginIsConfirmedByPollingAndEndsInASession() {
        AuthenticationRepositoryImpl repository = repository();
        // blockingAwait makes the authorization start complete before any login call is made.
        repository.startAuthorization().blockingAwait();

        LoginResult started = repository.loginWithMobileId2("123456", "+371 20000001").blockingGet();
        assertTrue(started instanceof LoginResult.ChallengeRequired);
        // The challenge code shown to the user must be exactly four characters long.
        assertEquals(4, ((LoginResult.ChallengeRequired) started).getChallengeCode().length());

        // Polling with the same user id turns the pending challenge into a Success.
        assertTrue(repository.pollMobileId2("123456").blockingGet() instanceof LoginResult.Success);

        SessionState session = repository.finishAuthorization(LoginMethod.MOBILE_ID).blockingGet();
        assertTrue(session instanceof SessionState.ActiveSession);
        SessionState.ActiveSession active = (SessionState.ActiveSession) session;
        assertEquals(LoginMethod.MOBILE_ID, active.getAcquiredWith());
        // A non-empty access token shows that finishing the authorization really issued tokens.
        assertTrue(!active.getTokens().getAccessToken().getValue().isEmpty());
    }

    @Test
    public void anUnknownPhoneNumberIsALoginFailureReadFromTheErrorBody() {
        AuthenticationRepositoryImpl repository = repository();
        repository.startAuthorization().blockingAwait();

        // The bank does not know this number, yet blockingGet returns normally: the failure
        // arrives as a LoginFailure value rather than a thrown error.
        assertTrue(repository.loginWithMobileId2("123456", "+371 29999999").blockingGet()
                instanceof LoginResult.LoginFailure);
    }
}
