package app.factories.authentication;

import static org.junit.Assert.assertTrue;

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
 * User 123456 signed in at the bank's stand-in with the PIN calculator, as the app's authentication
 * repository signs in: the first customer's id, and the app's GraphQL APIs (its JSON mapper) with
 * the session's token. The bank must be started (BankServer.startForApp()).
 */
public final class BankSession {
    public final String customerId;
    private final Retrofit graphQl;

    private BankSession(String customerId, Retrofit graphQl) {
        this.customerId = customerId;
        this.graphQl = graphQl;
    }

    public static BankSession signIn() throws IOException {
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        Retrofit auth = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl authentication = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(auth),
                configuration.clientId(), configuration.getClientSecret(), configuration.scope(),
                configuration.clientId(), configuration.scope(), RetrofitFactoryKt.createServicesApi(auth));
        authentication.startAuthorization().blockingAwait();
        authentication.loginWithLorsaLin2("123456", "246810").blockingGet();
        String token = ((SessionState.ActiveSession) authentication.finishAuthorization(LoginMethod.PIN_CALCULATOR)
                .blockingGet()).getTokens().getAccessToken().getValue();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        String customerId;
        try (Response answer = client.newCall(new Request.Builder().url(configuration.backendUrl() + "/graphql")
                .post(RequestBody.create("{\"query\":\"{ fetchAllCustomers { id } }\"}", MediaType.get("application/json")))
                .build()).execute()) {
            Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(answer.body().string());
            assertTrue(id.find());
            customerId = id.group(1);
        }
        Moshi jsonMapper = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), NetworkModulesKt.graphQlPolymorphicFactories());
        return new BankSession(customerId, RetrofitBuilderKtKt.retrofitBuilder(jsonMapper, true)
                .baseUrl(configuration.backendUrl()).client(client).build());
    }

    /** One of the app's GraphQL APIs on this session. */
    public <T> T api(Class<T> service) {
        return graphQl.create(service);
    }
}
