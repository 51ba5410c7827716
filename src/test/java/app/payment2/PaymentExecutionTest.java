package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.db.d4_2;
import app.di.payments.PaymentDetailsResult;
import app.di.payments.PaymentExecutionInput;
import app.di.payments.PaymentResult;
import app.di.payments.PaymentSigningResult;
import app.di.payments.SigningRequirementResult;
import app.di.payments.SigningResult;
import app.di.providers3.SystemPushMessageRepository;
import app.di3.BankStandIn;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.feature3.FeatureRepository;
import app.locale.CountryEndpointDelegate;
import app.polling.PollData;
import app.predefined.db.PredefinedPaymentDaoFactory;
import app.predefined.db.PredefinedPaymentsService;
import app.standingorder.StandingOrderApi;
import app.standingorder.StandingOrderQueryKt;
import app.standingorder2.StandingOrder;
import app.standingorder2.StandingOrderAmount;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus;
import com.belleto.mobile.business.transfer.payment.execution.SigningMethod;
import com.belleto.mobile.data.network.BigDecimalAdapter;
import com.belleto.mobile.data.overview.saving.topup.StandingOrderListResponse;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import functional.util.QueryResult;
import functional.util.QueryResultWithRawData;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import meltevel.PredefinedPayment;
import meltevel.PredefinedPaymentRepository;
import network.GraphQlResult;
import network.NetworkModulesKt;
import network.RetrofitBuilderKtKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;
import retrofit2.Retrofit;

/**
 * Payments through the app's payment service (PaymentServiceImpl over PaymentApi, its executions
 * stored in the app's database) against the bank's stand-in, signed in as user 123456 with
 * Mobile-ID: an own-accounts transfer stored, executed once and read back; a refused payment; a
 * payment to another customer signed with Mobile-ID before it is executed; the savings account's
 * monthly top-up read as the app's standing order; the customer's payment templates fetched, stored
 * and opened as a payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentExecutionTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * The default country configuration supplies both the client credentials used at sign-in and
     * the backendUrl every request in this class goes to.
     */
    private final CountryEndpointDelegate configuration = new CountryEndpointDelegate(
            DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
    /**
     * Registers BigDecimalAdapter so that amounts in the authentication and payment JSON map to
     * BigDecimal; the payment service, standing orders and templates use jsonMapper() instead.
     */
    private final Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
    /**
     * Access token of the latest sign-in. Both the client interceptor and graphQl read this field
     * when a request is made, so a later signIn moves every following call to the new user.
     */
    private String token;
    /**
     * Rebuilt on each signIn; service() and the standing-order and template tests use whichever
     * was built last.
     */
    private PaymentApi api;
    private OkHttpClient client;

    /**
     * Runs before each test: the d4_2 call chain is made on the Robolectric application first,
     * then user 123456 signs in, so every test starts as that user.
     */
    @Before
    public void signInAsAnna() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        signIn("123456", "+371 20000001");
    }

    /**
     * Runs the login steps in the order the authentication repository takes them: start
     * authorization, start login with the user id and phone number, poll until it completes, then
     * finish with MOBILE_ID. Finishing must give an ActiveSession, or the cast fails the test; its
     * access token is kept for every later request.
     */
    private void signIn(String userId, String phoneNumber) {
        // This Retrofit serves only the authentication and services APIs, and its interceptor
        // passes each request on unchanged because no token exists yet.
        Retrofit retrofit = RetrofitFactoryKt.createRetrofit(configuration, moshi, new OkHttpClient(),
                chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl authentication = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(retrofit), configuration.clientId(),
                configuration.getClientSecret(), configuration.scope(), configuration.clientId(),
                configuration.scope(), RetrofitFactoryKt.createServicesApi(retrofit));
        authentication.startAuthorization().blockingAwait();
        authentication.loginWithMobileId2(userId, phoneNumber).blockingGet();
        authentication.pollMobileId2(userId).blockingGet();
        SessionState.ActiveSession session = (SessionState.ActiveSession)
                authentication.finishAuthorization(LoginMethod.MOBILE_ID).blockingGet();
        token = session.getTokens().getAccessToken().getValue();
        // The interceptor adds the bearer header to every request made through client, reading
        // token at call time.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        // The payment API goes over the authenticated client, so a service built from it acts as
        // the signed-in user.
        api = RetrofitBuilderKtKt.retrofitBuilder(moshi, true).baseUrl(configuration.backendUrl())
                .client(client).build().create(PaymentApi.class);
    }

    /**
     * Posts the query to the backend's /graphql path with the current token and returns the raw
     * response body. Only double quotes are escaped before the query is wrapped in the JSON query
     * field, so backslashes and line breaks in a query pass through as they are.
     */
    private String graphQl(String query) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(configuration.backendUrl() + "/graphql")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create("{\"query\":\"" + query.replace("\"", "\\\"") + "\"}",
                        MediaType.get("application/json"))).build()).execute()) {
            // try-with-resources closes the response once its body has been read into the string.
            return response.body().string();
        }
    }

    /**
     * Finds the id that sits directly before the given name in the list of all customers. The name
     * is placed into the regex as it is, so it is matched as a pattern, not as literal text. When
     * no customer matches, the assertion fails the test.
     */
    private String customerId(String customerName) throws IOException {
        Matcher customer = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"name\"\\s*:\\s*\"" + customerName + "\"")
                .matcher(graphQl("{ fetchAllCustomers { id name } }"));
        assertTrue(customer.find());
        return customer.group(1);
    }

    /** The id, IBAN and balance of each account of the customer, as the bank lists them. */
    private String[][] accounts(String customerName) throws IOException {
        String customer = customerId(customerName);
        // Each match needs id, iban and the first balance's deposit in that order. The deposit may
        // be quoted or not, and only digits, minus signs and dots are captured, so a deposit of
        // "1234.50" yields 1234.50.
        Matcher account = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"iban\"\\s*:\\s*\"([^\"]+)\""
                + "\\s*,\\s*\"balances\"\\s*:\\s*\\[\\s*\\{\\s*\"deposit\"\\s*:\\s*\"?([-0-9.]+)")
                .matcher(graphQl("{ fetchAccounts(customerId: \"" + customer + "\") { id iban balances { deposit } } }"));
        // Accounts keep the bank's listing order, so index 0 and 1 in the tests mean the first and
        // second listed account. An account whose JSON does not fit the pattern is left out of the
        // result without any error.
        List<String[]> found = new ArrayList<>();
        while (account.find()) {
            found.add(new String[] {account.group(1), account.group(2), account.group(3)});
        }
        return found.toArray(new String[0][]);
    }

    /**
     * Builds a EUR payment dated today with the text "Test payment", with the other optional
     * fields of PaymentInput left null. The amount string is parsed as given, so "20.00" keeps a
     * scale of two.
     */
    private PaymentInput payment(String from, String amount, String name, String iban) {
        return new PaymentInput(from, new BigDecimal(amount), "EUR", name, null, iban, "Test payment", null,
                LocalDate.now());
    }

    /** The app's payment service as the payment component makes it, over the signed-in API. */
    private PaymentServiceImpl service() {
        // One mapper is passed for each of the three JSON arguments of the factory, and every
        // service gets its own new PollData.
        Moshi jsonMapper = jsonMapper();
        return PaymentServiceFactory.newInstance(new SystemPushMessageRepository(jsonMapper), jsonMapper, jsonMapper,
                unusedWorkManager(), noFeatures(), api, new PollData());
    }

    /**
     * Moves 20.00 between the first two listed accounts of the signed-in customer. The check
     * reports that no signing is needed, so the execution is saved without a payment token. The
     * first executePayment with id own-1 succeeds and a second call with the same id yields null,
     * so an execution runs at most once. With balances of 100.00 and 10.00 before, they must read
     * 80.00 and 30.00 afterwards; BigDecimal equals also compares scale, so the bank's text must
     * carry two decimals.
     */
    @Test
    public void anOwnAccountsTransferIsStoredThenExecutedOnceAndItsResultReadBack() throws IOException {
        String[][] before = accounts("Anna Ozola");
        PaymentServiceImpl service = service();
        PaymentInput input = payment(before[0][0], "20.00", "Anna Ozola", before[1][1]);

        SigningRequirementResult.Valid check = (SigningRequirementResult.Valid)
                service.checkPaymentExecution(input).blockingGet();
        assertFalse(check.getNeedsSigning());
        PaymentExecutionInput execution = new PaymentExecutionInput(input, "own-1", null, PaymentPriority.NORMAL);
        service.savePaymentExecution(execution).blockingAwait();

        // getFirst() takes the payment result from the pair that executePayment returns.
        assertTrue(service.executePayment("own-1").blockingGet().getFirst() instanceof PaymentResult.Success);
        assertNull(service.executePayment("own-1").blockingGet());
        // The result is read back through the saved execution input, not taken from the
        // executePayment call.
        PaymentResult.Success result = (PaymentResult.Success) service.getPaymentExecutionResult(execution).blockingGet();
        assertEquals("Anna Ozola", result.getInput().getRecipientName());

        String[][] after = accounts("Anna Ozola");
        assertEquals(new BigDecimal(before[0][2]).subtract(new BigDecimal("20.00")), new BigDecimal(after[0][2]));
        assertEquals(new BigDecimal(before[1][2]).add(new BigDecimal("20.00")), new BigDecimal(after[1][2]));
    }

    /**
     * Sends a large amount, an empty recipient name and an IBAN that is not valid. checkPayment
     * reports each error with a reference field, and the collected set is the assertion message,
     * so a failure shows which fields came back. Running the saved execution then yields null, its
     * stored result is a NetworkError, and the first account's balance text is unchanged.
     */
    @Test
    public void aPaymentWithErrorsIsRefusedWithTheFieldsNamed() throws IOException {
        String[][] own = accounts("Anna Ozola");
        PaymentServiceImpl service = service();
        PaymentInput input = payment(own[0][0], "999999.00", "", "LV00NOTANIBAN");

        PaymentDetailsResult.Result check = (PaymentDetailsResult.Result) service.checkPayment(input).blockingGet();
        Set<String> fields = new HashSet<>();
        check.getErrors().forEach(error -> fields.add(error.getReferenceField().name()));
        assertTrue(fields.toString(), fields.contains("AMOUNT") && fields.contains("RECIPIENT_IBAN")
                && fields.contains("RECIPIENT_NAME"));

        PaymentExecutionInput execution = new PaymentExecutionInput(input, "refused-1", null, PaymentPriority.NORMAL);
        service.savePaymentExecution(execution).blockingAwait();
        assertNull(service.executePayment("refused-1").blockingGet());
        assertTrue(service.getPaymentExecutionResult(execution).blockingGet() instanceof PaymentResult.NetworkError);
        assertEquals(own[0][2], accounts("Anna Ozola")[0][2]);
    }

    /**
     * The payee's account is read while signed in as that customer, because accounts() queries
     * under the current token. Signing back in as 123456 rebuilds api before service() is called.
     * The check says signing is needed; startPaymentSigning returns a payment token that both the
     * challenge and the status calls take. The execution is saved with that token and only then
     * run, and the payee's balance can only be checked after signing in as the payee again.
     */
    @Test
    public void aPaymentToAnotherCustomerIsSignedWithMobileIdThenExecuted() throws IOException {
        signIn("654321", "+371 20000002");
        String[] janis = accounts("Janis Berzins")[0];
        signIn("123456", "+371 20000001");
        String[] anna = accounts("Anna Ozola")[0];
        PaymentServiceImpl service = service();
        PaymentInput input = payment(anna[0], "5.00", "Janis Berzins", janis[1]);

        assertTrue(((SigningRequirementResult.Valid) service.checkPaymentExecution(input).blockingGet()).getNeedsSigning());
        String paymentToken = ((QueryResultWithRawData.Success)
                service.startPaymentSigning(input, "signed-1", PaymentPriority.NORMAL).blockingGet()).getData();
        SigningResult.Success challenge = (SigningResult.Success) service.getPaymentSigningChallenge(paymentToken).blockingGet();
        assertEquals(SigningMethod.MOBILE_ID, challenge.getSigningMethod());
        assertEquals(PaymentSigningStatus.SIGNED,
                ((PaymentSigningResult.Success) service.getPaymentSigningStatus(paymentToken).blockingGet()).getStatus());

        service.savePaymentExecution(new PaymentExecutionInput(input, "signed-1", paymentToken, PaymentPriority.NORMAL))
                .blockingAwait();
        assertTrue(service.executePayment("signed-1").blockingGet().getFirst() instanceof PaymentResult.Success);
        assertEquals(new BigDecimal(anna[2]).subtract(new BigDecimal("5.00")), new BigDecimal(accounts("Anna Ozola")[0][2]));
        signIn("654321", "+371 20000002");
        assertEquals(new BigDecimal(janis[2]).add(new BigDecimal("5.00")), new BigDecimal(accounts("Janis Berzins")[0][2]));
    }

    /**
     * Builds a StandingOrderApi on the authenticated client with the app's mapper and keeps only
     * orders whose beneficiary is the second listed account. Each kept order goes through both
     * conversions the app uses, to standing order data and then to StandingOrder, before exactly
     * one order with a monthly fixed amount and a future first date is required.
     */
    @Test
    public void theMonthlyTopUpOfTheSavingsAccountReadsAsAStandingOrder() throws IOException {
        String savings = accounts("Anna Ozola")[1][0];
        StandingOrderApi orders = RetrofitBuilderKtKt.retrofitBuilder(jsonMapper(), true)
                .baseUrl(configuration.backendUrl()).client(client).build().create(StandingOrderApi.class);

        // The cast to GraphQlResult.Success fails the test on any other result of the query.
        StandingOrderListResponse response = ((GraphQlResult.Success<StandingOrderListResponse>)
                StandingOrderQueryKt.queryStandingOrderAccounts(orders, customerId("Anna Ozola")).blockingGet()).getValue();
        List<StandingOrder> toSavings = new ArrayList<>();
        for (StandingOrderListResponse.Account account : response.accounts()) {
            for (StandingOrderListResponse.StandingOrder order : account.standingOrders()) {
                if (savings.equals(order.beneficiaryAccountId())) {
                    toSavings.add(order.toStandingOrderData().toStandingOrder());
                }
            }
        }
        assertEquals(1, toSavings.size());
        assertEquals(StandingOrderFrequency.MONTHLY, toSavings.get(0).getFrequency());
        assertEquals(new StandingOrderAmount.FixedAmount(new BigDecimal("50.00"), "EUR"), toSavings.get(0).getAmount());
        assertTrue(toSavings.get(0).getFirstPaymentDate().isAfter(LocalDate.now()));
    }

    /**
     * Builds the template repository on the authenticated client. The details call for the
     * customer must answer QuerySuccess before the stored list is read; blockingFirst takes the
     * first list emitted, which must hold four templates. The first template is then opened by its
     * id and turned into a PaymentInput, whose sender must be the first listed account.
     */
    @Test
    public void theCustomersTemplatesAreFetchedStoredAndOpenedAsAPayment() throws IOException {
        String customer = customerId("Anna Ozola");
        PredefinedPaymentRepository templates = PredefinedPaymentDaoFactory.newInstance(RetrofitBuilderKtKt.retrofitBuilder(jsonMapper(), true)
                .baseUrl(configuration.backendUrl()).client(client).build().create(PredefinedPaymentsService.class));

        assertSame(QueryResult.QuerySuccess.INSTANCE, templates.getPredefinedPaymentDetails(customer).blockingGet());
        List<PredefinedPayment> stored = templates.getPredefinedPayments(customer).blockingFirst();
        assertEquals(4, stored.size());
        assertEquals("Electricity", stored.get(0).getPredefinedPaymentName());
        PaymentInput payment = templates.observePredefinedPayment(stored.get(0).getPredefinedPaymentId()).blockingGet().toPaymentInput();
        assertEquals("Latvenergo", payment.getRecipientName());
        assertEquals(new BigDecimal("68.90"), payment.getAmount());
        assertEquals(accounts("Anna Ozola")[0][0], payment.getSenderAccountId());
    }

    /**
     * The app's own JSON mapper, built from its default adapters and type adapter pairs with no
     * extra adapters.
     */
    private static Moshi jsonMapper() {
        return NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), Collections.emptySet());
    }

    /** No feature is switched on (instant payments off). */
    private static FeatureRepository noFeatures() {
        // Every flag query answers false, so every feature reads as off. The observe and stream
        // methods return null instead of a stream, and clearing or marking a feature does nothing.
        return new FeatureRepository() {
            @Override public boolean isEnabled(String feature) { return false; }
            @Override public boolean isAvailable(String feature) { return false; }
            @Override public void clearFeature(String feature) { }
            @Override public boolean isRequired(String feature) { return false; }
            @Override public b40.w_2<Boolean> observeFeature(String feature) { return null; }
            @Override public b40.w_2<Boolean> observeFeatureOnce(String feature) { return null; }
            @Override public b40.o_2<Boolean> streamFeature(String feature) { return null; }
            @Override public void markFeatureSeen(String feature) { }
        };
    }

    /** These tests run the stored payments themselves, so nothing is scheduled: WorkManager is never called. */
    private static WorkManager unusedWorkManager() {
        // Creates a WorkManagerImpl through Unsafe.allocateInstance, which runs no constructor, so
        // all of its fields keep their default values. Any reflection failure on the way is
        // rethrown as an AssertionError, which fails the test.
        try {
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object instance = unsafe.get(null);
            return (WorkManager) instance.getClass().getMethod("allocateInstance", Class.class)
                    .invoke(instance, WorkManagerImpl.class);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
