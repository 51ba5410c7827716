/*
 * Checks TransactionRepository against a bank server started for each test: the setup logs in with
 * a PIN calculator, takes the first customer and account ids from a GraphQL query, builds the
 * transaction API on an OkHttp client that carries the bearer token, and creates the two
 * transaction tables before QueryFactory makes the repository. The tests then fetch pages through
 * the repository and read back what was stored with loadTransactions and observeHidden. The helper
 * graphQl posts raw queries through the same client, both to read ids and to create extra
 * payments.
 */
package transaction.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.db.Database;
import app.db.DatabaseRegistry;
import app.db.d4_2;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.feature3.FeatureRepository;
import app.locale.CountryEndpointDelegate;
import bankserver.BankServer;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.overview.Transaction;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import functional.util.QueryResult;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import network.NetworkModulesKt;
import network.RetrofitBuilderKtKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;

/**
 * An account's transactions: TransactionRepository (as QueryFactory makes it) loads the
 * first page from the bank's stand-in through the app's transaction queries, stores it and lists
 * it newest first from the database, then the older page after the stored end cursor; an account
 * the bank refuses stores nothing. The tables are created as DatabaseSchema creates them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionListTest {

    /**
     * Started anew in each setup and stopped after each test.
     */
    private BankServer bank;
    private TransactionApi api;
    /**
     * Adds the bearer token to every request, both the raw GraphQL posts and the API's calls.
     */
    private OkHttpClient client;
    private String graphQlUrl;
    private String customerId;
    private String accountId;

    /**
     * Made last in openDatabase, once the API exists and the tables are in place.
     */
    private TransactionRepository repository;

    @Before
    public void signIn() throws IOException {
        bank = BankServer.startForApp();
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        // The interceptor passes every request on unchanged.
        Retrofit auth = RetrofitFactoryKt.createRetrofit(configuration, new Moshi.Builder().build(),
                new OkHttpClient(), chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl authentication = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(auth),
                configuration.clientId(), configuration.getClientSecret(), configuration.scope(),
                configuration.clientId(), configuration.scope(), RetrofitFactoryKt.createServicesApi(auth));
        // The three steps run in this order: start, PIN login, finish; the cast fails if finishing
        // gives anything but an active session.
        authentication.startAuthorization().blockingAwait();
        authentication.loginWithPinCalculator2("123456", "246810").blockingGet();
        String token = ((SessionState.ActiveSession) authentication.finishAuthorization(LoginMethod.PIN_CALCULATOR)
                .blockingGet()).getTokens().getAccessToken().getValue();
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        // Anna Ozola's private customer and its first account (her daily account)
        graphQlUrl = configuration.backendUrl() + "/graphql";
        // The query asks for a customer's id before its accounts, so the first "id" in the answer
        // is the customer's and the next is its first account's; an answer such as
        // {"fetchAllCustomers":[{"id":"c1","accounts":[{"id":"a1"}]}]} gives c1, then a1.
        Matcher ids = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(graphQl("{ fetchAllCustomers { id accounts { id } } }"));
        assertTrue(ids.find());
        customerId = ids.group(1);
        assertTrue(ids.find());
        accountId = ids.group(1);
        Moshi jsonMapper = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), Collections.emptySet());
        api = RetrofitBuilderKtKt.retrofitBuilder(jsonMapper, true).baseUrl(configuration.backendUrl())
                .client(client).build().create(TransactionApi.class);
        openDatabase();
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    /**
     * Wraps the query as {"query":"..."}, escaping its double quotes: { a(x: "b") } is sent as
     * {"query":"{ a(x: \"b\") }"}. The body comes back whatever the status, and the response is
     * closed afterwards.
     */
    private String graphQl(String query) throws IOException {
        try (Response answer = client.newCall(new Request.Builder().url(graphQlUrl)
                .post(RequestBody.create("{\"query\":\"" + query.replace("\"", "\\\"") + "\"}", MediaType.get("application/json")))
                .build()).execute()) {
            return answer.body().string();
        }
    }

    private void openDatabase() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        Database database = DatabaseRegistry.getDatabase();
        // Per account: the page cursors and whether an older page is left.
        database.execSQL("CREATE TABLE IF NOT EXISTS single_transaction_query_metadata (local_id INTEGER PRIMARY KEY AUTOINCREMENT, account_id TEXT DEFAULT '', start_cursor TEXT DEFAULT '', end_cursor TEXT DEFAULT '', has_next_page INTEGER DEFAULT 0)");
        // With remote_cursor UNIQUE, two rows can't be stored under one cursor.
        database.execSQL("CREATE TABLE IF NOT EXISTS single_transaction_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_cursor TEXT UNIQUE, account_id TEXT DEFAULT '', transaction_date INTEGER DEFAULT 0, transaction_bank_date INTEGER DEFAULT 0, transaction_number INTEGER DEFAULT 0, transaction_part INTEGER DEFAULT 0, amount TEXT DEFAULT '', currency TEXT DEFAULT '', counterparty TEXT DEFAULT '', counterparty_account TEXT DEFAULT '', description TEXT DEFAULT '', reference_number TEXT DEFAULT NULL, type TEXT DEFAULT '', payment_type TEXT DEFAULT '', direction TEXT DEFAULT '', number_of_transactions INTEGER DEFAULT 0, category_id INTEGER DEFAULT NULL)");
        repository = QueryFactory.newInstance(api, new Features());
    }

    @Test
    public void theFirstPageIsFetchedStoredAndListedNewestFirst() {
        // The first page only; loadTransactions then reads what it stored.
        assertTrue(repository.fetchInitialTransactions(accountId, customerId).blockingGet() instanceof QueryResult.QuerySuccess);

        // The listing's first emission, read newest first.
        List<Transaction> transactions = repository.loadTransactions(accountId).blockingFirst();
        List<BigDecimal> amounts = new ArrayList<>();
        for (Transaction transaction : transactions) {
            amounts.add(transaction.getAmount());
            assertEquals(accountId, transaction.getAccountId());
        }
        // The six lines the bank starts with, newest first, compared as positive amounts.
        assertEquals(List.of(new BigDecimal("25.00"), new BigDecimal("47.35"), new BigDecimal("68.90"),
                new BigDecimal("41.80"), new BigDecimal("54.20"), new BigDecimal("2150.00")), amounts);
        assertEquals("Janis Berzins", transactions.get(0).getCounterparty());
        // False here: the first page already holds every line.
        assertFalse(repository.observeHidden(accountId).blockingFirst());
    }

    @Test
    public void anAccountTheBankRefusesStoresNothing() {
        // An account id the bank doesn't know: the fetch gives an error result.
        QueryResult result = repository.fetchInitialTransactions("a-unknown", customerId).blockingGet();

        assertTrue(result instanceof QueryResult.ErrorResult);
        // Nothing is listed for it afterwards.
        assertTrue(repository.loadTransactions("a-unknown").blockingFirst().isEmpty());
    }

    @Test
    public void anOlderPageIsFetchedAfterTheStoredEndCursorUntilNoneIsLeft() throws IOException {
        // ten transfers to the savings account make sixteen lines, one more than a page
        Matcher iban = Pattern.compile("\"iban\"\\s*:\\s*\"([^\"]+)\"").matcher(
                graphQl("{ fetchAccounts(customerId: \"" + customerId + "\") { iban } }"));
        // The second iban in the answer is the second account's; it receives the transfers.
        assertTrue(iban.find());
        assertTrue(iban.find());
        // Ten payments of 1.00 to 10.00, on top of the six lines already there: sixteen in all.
        for (int i = 1; i <= 10; i++) {
            graphQl("mutation { executePayment(paymentOrder: {debtorAccountId: \"" + accountId + "\", amount: \"" + i
                    + ".00\", currency: \"EUR\", creditorName: \"Anna Ozola\", creditorAccountIban: \"" + iban.group(1)
                    + "\", description: \"Savings " + i + "\"}) { __typename } }");
        }
        repository.fetchInitialTransactions(accountId, customerId).blockingGet();
        // A page holds fifteen lines, so one is left on the bank.
        assertEquals(15, repository.loadTransactions(accountId).blockingFirst().size());
        // True while an older page is left.
        assertTrue(repository.observeHidden(accountId).blockingFirst());

        // It is this call that fetches the older page after the stored end cursor.
        assertTrue(repository.updateCategory(accountId, customerId).blockingGet() instanceof QueryResult.QuerySuccess);

        List<Transaction> transactions = repository.loadTransactions(accountId).blockingFirst();
        assertEquals(16, transactions.size());
        // The sixteenth and oldest line, 2150.00, comes last.
        assertEquals(new BigDecimal("2150.00"), transactions.get(15).getAmount());
        // False again: no older page is left.
        assertFalse(repository.observeHidden(accountId).blockingFirst());
    }

    /** Remote configuration as the bank's default gives it: no feature switched on. */
    private static final class Features implements FeatureRepository {
        /**
         * Every query answers false and the remaining methods do nothing.
         */
        @Override public boolean isEnabled(String feature) { return false; }
        @Override public boolean isAvailable(String feature) { return false; }
        @Override public void clearFeature(String feature) { }
        @Override public boolean isRequired(String feature) { return false; }
        @Override public b40.w_2<Boolean> observeFeature(String feature) { return b40.w_2.just(false); }
        @Override public b40.w_2<Boolean> observeFeatureOnce(String feature) { return b40.w_2.just(false); }
        @Override public b40.o_2<Boolean> streamFeature(String feature) { return b40.o_2.just(false); }
        @Override public void markFeatureSeen(String feature) { }
    }
}
