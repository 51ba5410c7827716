package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.locale.CountryEndpointDelegate;
import bankserver.BankServer;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus;
import com.belleto.mobile.business.transfer.payment.execution.SigningMethod;
import com.belleto.mobile.data.network.BigDecimalAdapter;
import com.belleto.mobile.data.transfer.payment.NotSignedPaymentExecutionResponse;
import com.belleto.mobile.data.transfer.payment.PaymentCheckResponse;
import com.belleto.mobile.data.transfer.payment.PaymentRequestData;
import com.belleto.mobile.data.transfer.payment.PaymentSigningChallengeQueryResponse;
import com.belleto.mobile.data.transfer.payment.PaymentSigningStartResponse;
import com.belleto.mobile.data.transfer.payment.PaymentSigningStatusResponse;
import com.belleto.mobile.data.transfer.payment.SignedPaymentExecutionResponse;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import network.GraphQlResult;
import network.RetrofitBuilderKtKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Retrofit;

/**
 * Payments through the app's payment queries (PaymentRequests over PaymentApi) against the bank's
 * stand-in, signed in as user 123456 with Mobile-ID: the check, the execution of an own-accounts
 * transfer, and a payment to another customer that has to be signed first.
 */
public class PaymentExecutionTest {

    private static BankServer bank;

    private final CountryEndpointDelegate configuration = new CountryEndpointDelegate(
            DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
    private final Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();
    private String token;
    private PaymentApi api;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Before
    public void signInAsAnna() {
        signIn("123456", "+371 20000001");
    }

    private void signIn(String userId, String phoneNumber) {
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
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        api = RetrofitBuilderKtKt.retrofitBuilder(moshi, true).baseUrl(configuration.backendUrl())
                .client(client).build().create(PaymentApi.class);
    }

    private String graphQl(String query) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(configuration.backendUrl() + "/graphql")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create("{\"query\":\"" + query.replace("\"", "\\\"") + "\"}",
                        MediaType.get("application/json"))).build()).execute()) {
            return response.body().string();
        }
    }

    /** The id, IBAN and balance of each account of the customer, as the bank lists them. */
    private String[][] accounts(String customerName) throws IOException {
        Matcher customer = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"name\"\\s*:\\s*\"" + customerName + "\"")
                .matcher(graphQl("{ fetchAllCustomers { id name } }"));
        assertTrue(customer.find());
        Matcher account = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"iban\"\\s*:\\s*\"([^\"]+)\""
                + "\\s*,\\s*\"balances\"\\s*:\\s*\\[\\s*\\{\\s*\"deposit\"\\s*:\\s*\"?([-0-9.]+)")
                .matcher(graphQl("{ fetchAccounts(customerId: \"" + customer.group(1) + "\") { id iban balances { deposit } } }"));
        List<String[]> found = new ArrayList<>();
        while (account.find()) {
            found.add(new String[] {account.group(1), account.group(2), account.group(3)});
        }
        return found.toArray(new String[0][]);
    }

    private PaymentRequestData order(String from, String amount, String name, String iban, String correlationId) {
        return new PaymentRequestData(from, new BigDecimal(amount), "EUR", name, iban, "Test payment", null,
                PaymentPriority.NORMAL, correlationId);
    }

    @Test
    public void ownAccountsTransferIsCheckedThenBookedOnBothAccounts() throws IOException {
        String[][] before = accounts("Anna Ozola");
        PaymentRequestData order = order(before[0][0], "20.00", "Anna Ozola", before[1][1], "own-1");

        GraphQlResult<PaymentCheckResponse> check =
                PaymentRequestsKt.checkPayment2(api, order, true, moshi).blockingGet();
        assertTrue(((GraphQlResult.Success<PaymentCheckResponse>) check).getValue().getPaymentErrors().isEmpty());

        NotSignedPaymentExecutionResponse executed = ((GraphQlResult.Success<NotSignedPaymentExecutionResponse>)
                PaymentRequestsKt.executePayment2(api, order, moshi).blockingGet()).getValue();
        assertEquals("PaymentExecutionSuccess", executed.getTypename());
        assertFalse(executed.getNeedsAcceptance());

        String[][] after = accounts("Anna Ozola");
        assertEquals(new BigDecimal(before[0][2]).subtract(new BigDecimal("20.00")), new BigDecimal(after[0][2]));
        assertEquals(new BigDecimal(before[1][2]).add(new BigDecimal("20.00")), new BigDecimal(after[1][2]));
    }

    @Test
    public void aPaymentWithErrorsIsRefusedWithTheFieldsNamed() throws IOException {
        String[][] own = accounts("Anna Ozola");
        PaymentRequestData order = order(own[0][0], "999999.00", "", "LV00NOTANIBAN", null);

        PaymentCheckResponse check = ((GraphQlResult.Success<PaymentCheckResponse>)
                PaymentRequestsKt.checkPayment2(api, order, true, moshi).blockingGet()).getValue();
        Set<String> fields = new HashSet<>();
        check.getPaymentErrors().forEach(error -> fields.add(error.toPaymentErrorDetails().getReferenceField().name()));
        assertTrue(fields.toString(), fields.contains("AMOUNT") && fields.contains("RECIPIENT_IBAN")
                && fields.contains("RECIPIENT_NAME"));

        NotSignedPaymentExecutionResponse executed = ((GraphQlResult.Success<NotSignedPaymentExecutionResponse>)
                PaymentRequestsKt.executePayment2(api, order, moshi).blockingGet()).getValue();
        assertEquals(null, executed.getPaymentId());
        assertFalse(executed.getErrors().isEmpty());
        assertEquals(own[0][2], accounts("Anna Ozola")[0][2]);
    }

    @Test
    public void aPaymentToAnotherCustomerIsSignedWithMobileIdThenBooked() throws IOException {
        signIn("654321", "+371 20000002");
        String[] janis = accounts("Janis Berzins")[0];
        signIn("123456", "+371 20000001");
        String[] anna = accounts("Anna Ozola")[0];
        PaymentRequestData order = order(anna[0], "5.00", "Janis Berzins", janis[1], null);

        NotSignedPaymentExecutionResponse unsigned = ((GraphQlResult.Success<NotSignedPaymentExecutionResponse>)
                PaymentRequestsKt.executePayment2(api, order, moshi).blockingGet()).getValue();
        assertEquals("PaymentExecutionFailure", unsigned.getTypename());

        String paymentToken = ((GraphQlResult.Success<PaymentSigningStartResponse>)
                PaymentRequestsKt.createPaymentSigningToken(api, order, moshi).blockingGet()).getValue().getPaymentToken();
        PaymentSigningChallengeQueryResponse challenge = ((GraphQlResult.Success<PaymentSigningChallengeQueryResponse>)
                PaymentRequestsKt.generateSigningChallenge(api, paymentToken).blockingGet()).getValue();
        assertEquals(SigningMethod.MOBILE_ID, challenge.getSigningMethod());
        assertEquals(PaymentSigningStatus.SIGNED, ((GraphQlResult.Success<PaymentSigningStatusResponse>)
                PaymentRequestsKt.checkSignatureStatus(api, paymentToken).blockingGet()).getValue().getStatus());

        SignedPaymentExecutionResponse executed = ((GraphQlResult.Success<SignedPaymentExecutionResponse>)
                PaymentRequestsKt.executeSignedPayment2(api, paymentToken, "signed-1").blockingGet()).getValue();
        assertEquals("PaymentExecutionSuccess", executed.getTypename());
        assertEquals(new BigDecimal(anna[2]).subtract(new BigDecimal("5.00")), new BigDecimal(accounts("Anna Ozola")[0][2]));
        signIn("654321", "+371 20000002");
        assertEquals(new BigDecimal(janis[2]).add(new BigDecimal("5.00")), new BigDecimal(accounts("Janis Berzins")[0][2]));
    }
}
