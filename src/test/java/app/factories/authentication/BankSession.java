package app.factories.authentication;

import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.locale.CountryEndpointDelegate;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import network.NetworkModulesKt;
import network.RetrofitBuilderKtKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * The tests' signed-in API client: a PIN-calculator login at the bank's stand-in (the default
 * country's endpoints) through the app's authentication repository, and an HTTP client that sends
 * its access token, as the app's backend Retrofit (its JSON mapper and GraphQL converter) uses it.
 */
public final class BankSession {

    public static final CountryEndpointDelegate CONFIGURATION = new CountryEndpointDelegate(
            DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));

    public final OkHttpClient client;
    public final Retrofit backend;

    private BankSession(OkHttpClient client) {
        this.client = client;
        Moshi jsonMapper = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), NetworkModulesKt.graphQlPolymorphicFactories());
        this.backend = RetrofitBuilderKtKt.retrofitBuilder(jsonMapper, true).baseUrl(CONFIGURATION.backendUrl())
                .client(client).build();
    }

    /** Signs in with the bank stand-in's PIN calculator (user 123456, answer 246810). */
    public static BankSession signIn() {
        Retrofit auth = RetrofitFactoryKt.createRetrofit(CONFIGURATION, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl authentication = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(auth),
                CONFIGURATION.clientId(), CONFIGURATION.getClientSecret(), CONFIGURATION.scope(),
                CONFIGURATION.clientId(), CONFIGURATION.scope(), RetrofitFactoryKt.createServicesApi(auth));
        authentication.startAuthorization().blockingAwait();
        authentication.loginWithPinCalculator2("123456", "246810").blockingGet();
        String token = ((SessionState.ActiveSession) authentication.finishAuthorization(LoginMethod.PIN_CALCULATOR)
                .blockingGet()).getTokens().getAccessToken().getValue();
        return new BankSession(new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build());
    }

    /** The API of the given type at the bank's backend. */
    public <T> T api(Class<T> type) {
        return backend.create(type);
    }

    /** The id of the first customer the bank names for this user (Anna Ozola's private customer). */
    public String firstCustomerId() throws IOException {
        try (Response answer = client.newCall(new Request.Builder().url(CONFIGURATION.backendUrl() + "/graphql")
                .post(RequestBody.create("{\"query\":\"{ fetchAllCustomers { id } }\"}", MediaType.get("application/json")))
                .build()).execute()) {
            Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(answer.body().string());
            if (!id.find()) throw new IOException("the bank names no customer");
            return id.group(1);
        }
    }
}
