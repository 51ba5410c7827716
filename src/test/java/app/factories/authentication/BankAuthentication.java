/*
 * Builds the authentication use case from the same parts the app wires together, and `useCase` is
 * its only entry. It resolves endpoints from the default country configuration and builds a
 * Retrofit client on a plain OkHttp client. That client feeds the authentication repository, which
 * goes to `ManagerFactory` along with a no-op analytics tracker, short poll timings and two result
 * mappers. Only the caller's list is shared with the returned use case, through the finalize
 * mapper.
 */
package app.factories.authentication;

import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.locale.CountryEndpointDelegate;
import app.polling.PollData;
import app.router.ResultMapper;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import functional.util.TimeSpan;
import io.reactivex.Completable;
import io.reactivex.Observable;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The tests' authentication use case, as the app assembles it (ManagerFactory), against the bank's
 * stand-in at the default country's endpoints; quick polls; each finalized session is added to
 * the given list.
 */
public final class BankAuthentication {

    private BankAuthentication() {
    }

    public static AuthenticationUseCase useCase(List<SessionState> finalized) {
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        // The interceptor hands each request on unchanged, so calls reach the endpoints exactly as
        // the API builds them.
        Retrofit retrofit = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        // The client id and scope are passed twice because the factory takes each of them in two
        // argument slots.
        AuthenticationRepositoryImpl repository = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(retrofit), configuration.clientId(),
                configuration.getClientSecret(), configuration.scope(), configuration.clientId(),
                configuration.scope(), RetrofitFactoryKt.createServicesApi(retrofit));
        // Analytics only hears of failures: a tracker that does nothing.
        FirebaseAnalyticsTracker tracker = (FirebaseAnalyticsTracker) Proxy.newProxyInstance(
                BankAuthentication.class.getClassLoader(), new Class<?>[] {FirebaseAnalyticsTracker.class},
                (p, m, a) -> null);
        PollData pollData = new PollData(new TimeSpan(10, TimeUnit.MILLISECONDS), new TimeSpan(10, TimeUnit.MILLISECONDS));
        ResultMapper<SessionState, Completable> finalize = new ResultMapper<SessionState, Completable>() {
            @Override
            public Completable invoke(SessionState session) {
                // The session is added only when the returned Completable is subscribed, not when
                // invoke runs. A session finalized twice is added twice.
                return Completable.fromAction(() -> finalized.add(session));
            }
        };
        // A PIN login that reaches this mapper throws AssertionError from invoke, so the test
        // fails at once instead of logging in.
        ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>> noPinLogin =
                new ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>>() {
                    @Override
                    public Observable<LoginResult> invoke(AuthenticationCredentials.PinCredentials credentials) {
                        throw new AssertionError("not a PIN login");
                    }
                };
        return ManagerFactory.newInstance(tracker, repository, pollData, noPinLogin, finalize);
    }
}
