package app.account3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.locale.CountryEndpointDelegate;
import bankserver.BankServer;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.data.account.AccountListResponse;
import com.belleto.mobile.data.account.AccountResponse;
import com.belleto.mobile.data.account.SetAccountAliasResponse;
import com.belleto.mobile.data.network.BigDecimalAdapter;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import java.io.IOException;
import network.GraphQlResult;
import network.RetrofitBuilderKtKt;
import com.belleto.mobile.data.account.AccountOperation;
import com.belleto.mobile.data.util.ObjectJsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Retrofit;

/**
 * Job 9, the account's alias: the app's account queries (AccountApiKt) through its own JSON
 * mapper and GraphQL converter rename an account at the bank's stand-in and read the name back;
 * a name the bank refuses comes back as the failure's error.
 */
public class AccountAliasTest {

    private static BankServer bank;
    private static AccountApi api;
    private static String customerId;

    @BeforeClass
    public static void signIn() throws IOException {
        bank = BankServer.startForApp();
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        Retrofit auth = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl repository = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(auth),
                configuration.clientId(), configuration.getClientSecret(), configuration.scope(),
                configuration.clientId(), configuration.scope(), RetrofitFactoryKt.createServicesApi(auth));
        repository.startAuthorization().blockingAwait();
        repository.loginWithLorsaLin2("123456", "246810").blockingGet();
        String token = ((SessionState.ActiveSession) repository.finishAuthorization(LoginMethod.PIN_CALCULATOR)
                .blockingGet()).getTokens().getAccessToken().getValue();

        // The accounts' and operations' types by __typename, as the network module registers them
        // (that module is not in the build yet).
        Moshi jsonMapper = new Moshi.Builder()
                .add(new BigDecimalAdapter())
                .add(AccountOperation.PaymentOperation.class, new ObjectJsonAdapter<>(AccountOperation.PaymentOperation.INSTANCE))
                .add(PolymorphicJsonAdapterFactory.of(AccountResponse.class, "__typename")
                        .withSubtype(AccountResponse.CurrentAccount.class, "CurrentAccount")
                        .withSubtype(AccountResponse.SavingsAccount.class, "SavingsAccount")
                        .withDefaultValue(AccountResponse.UnknownAccount.INSTANCE))
                .add(PolymorphicJsonAdapterFactory.of(AccountOperation.class, "__typename")
                        .withSubtype(AccountOperation.PaymentOperation.class, "PaymentOperation")
                        .withDefaultValue(AccountOperation.OtherOperation.INSTANCE))
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        try (Response customers = client.newCall(new Request.Builder().url(configuration.backendUrl() + "/graphql")
                .post(RequestBody.create("{\"query\":\"{ fetchAllCustomers { id } }\"}", MediaType.get("application/json")))
                .build()).execute()) {
            Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(customers.body().string());
            assertTrue(id.find());
            customerId = id.group(1);
        }
        api = RetrofitBuilderKtKt.retrofitBuilder(jsonMapper, true).baseUrl(configuration.backendUrl())
                .client(client).build().create(AccountApi.class);
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    /** The first account of the bank's first customer (Anna Ozola's private accounts). */
    private static AccountResponse firstAccount() {
        GraphQlResult<AccountListResponse> list = AccountApiKtKt.fetchAccounts(api, customerId).blockingGet();
        return ((GraphQlResult.Success<AccountListResponse>) list).getValue().getAccounts().get(0);
    }

    @Test
    public void anAccountIsRenamedAndReadBackWithItsAlias() {
        String accountId = firstAccount().getId();

        GraphQlResult<SetAccountAliasResponse> answer =
                AccountApiKtKt.setAccountAlias(api, accountId, "Daily \"spending\"").blockingGet();

        SetAccountAliasResponse response = ((GraphQlResult.Success<SetAccountAliasResponse>) answer).getValue();
        assertEquals("Account name saved", response.getResult());
        assertNull(response.getError());
        GraphQlResult<?> single = AccountApiKtKt.fetchAccountById(api, accountId).blockingGet();
        assertTrue(single instanceof GraphQlResult.Success);
        assertEquals("Daily \"spending\"", firstAccount().getAlias());
    }

    @Test
    public void aRefusedAliasComesBackAsTheFailuresError() {
        String accountId = firstAccount().getId();

        SetAccountAliasResponse response = ((GraphQlResult.Success<SetAccountAliasResponse>) AccountApiKtKt
                .setAccountAlias(api, accountId, "A name far longer than the thirty-five characters").blockingGet())
                .getValue();

        assertNull(response.getResult());
        assertEquals("ALIAS_TOO_LONG", response.getError().getCode());
    }
}
