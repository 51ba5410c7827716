/*
 * Logs in with the PIN calculator, finishes into an active session, renews it, logs out, and then
 * tries to renew again. Each Rx call is blocked on in that order, so each step sees the state the
 * one before it left at the bank.
 */
package app.authentication;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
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
 * A session from a PIN calculator login is renewed with its refresh token, and after logout the
 * revoked token renews nothing: the session becomes signed out.
 */
public class SessionLogoutTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aLoggedOutSessionCannotBeRenewed() {
        // The repository is built the same way as in the Mobile-ID test: one Retrofit from the
        // default country's endpoints serves both the authentication API and the services API.
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        Retrofit retrofit = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl repository = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(retrofit),
                configuration.clientId(), configuration.getClientSecret(), configuration.scope(),
                configuration.clientId(), configuration.scope(), RetrofitFactoryKt.createServicesApi(retrofit));
        repository.startAuthorization().blockingAwait();
        // User 123456 with response 246810 must succeed outright, with no challenge step in
        // between.
        assertTrue(repository.loginWithPinCalculator2("123456", "246810").blockingGet() instanceof LoginResult.Success);
        SessionState.ActiveSession session = (SessionState.ActiveSession)
                repository.finishAuthorization(LoginMethod.PIN_CALCULATOR).blockingGet();

        // Renewal must hand out a different refresh token, which shows the old one was replaced
        // and not reused.
        SessionState.ActiveSession renewed = (SessionState.ActiveSession) repository.acquireSession(session).blockingGet();
        assertNotEquals(session.getTokens().getRefreshToken().getValue(), renewed.getTokens().getRefreshToken().getValue());

        repository.logout(renewed).blockingAwait();
        // Renewing after logout returns the SignedOutSession singleton itself rather than failing,
        // hence assertSame.
        assertSame(SessionState.SignedOutSession.INSTANCE, repository.acquireSession(renewed).blockingGet());
    }
}
