package bankserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Real HTTP requests to the bank's stand-in server on loopback. */
public class BankServerTest {

    private final OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
    private BankServer server;
    private String cookie = "";

    @Before
    public void start() throws IOException {
        server = BankServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Response call(String path, RequestBody body, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(server.url() + path).header("Cookie", cookie);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        Response response = client.newCall(body == null ? request.build() : request.post(body).build()).execute();
        String setCookie = response.header("Set-Cookie");
        cookie = setCookie == null ? cookie : setCookie.split(";")[0];
        return response;
    }

    private Map<?, ?> json(String path, String json, String token) throws IOException {
        try (Response response = call(path, RequestBody.create(json, MediaType.get("application/json")), token)) {
            return BankServer.parse(response.body().string());
        }
    }

    private Map<?, ?> graphql(String query, String token) throws IOException {
        return (Map<?, ?>) json("/graphql", BankServer.json(Map.of("query", query)), token).get("data");
    }

    /** Signs in through authorize, login, poll and redirect, and trades the code for a token. */
    private String signIn(String kind, String credentials) throws IOException {
        call("/auth/oauth/v3/authorize?client_id=MOBILE&scope=MOBILE%20openid", null, null).close();
        Map<?, ?> started = json("/login/api/" + kind + "/login", credentials, null);
        if ("AUTHENTICATION_IN_PROGRESS".equals(started.get("state"))) {
            assertEquals("AUTHENTICATED", json("/login/api/" + kind + "/poll", "{\"userId\":\"123456\"}", null).get("state"));
        }
        String location;
        try (Response redirect = call("/auth/oauth/v3/authorize/redirect", null, null)) {
            assertEquals(302, redirect.code());
            location = redirect.header("Location");
        }
        RequestBody form = new FormBody.Builder().add("code", location.substring(location.indexOf("code=") + 5))
                .add("client_id", "MOBILE").add("client_secret", "secret").add("grant_type", "authorization_code").build();
        try (Response token = call("/auth/oauth/v2/token", form, null)) {
            return (String) BankServer.parse(token.body().string()).get("access_token");
        }
    }

    private String balance(String accountId, String token) throws IOException {
        Map<?, ?> account = (Map<?, ?>) graphql("{fetchAccount(accountId:\"" + accountId
                + "\"){balances{availableFunds}}}", token).get("fetchAccount");
        return (String) ((Map<?, ?>) ((List<?>) account.get("balances")).get(0)).get("availableFunds");
    }

    @Test
    public void smartIdLoginOpensTheUsersCustomers() throws IOException {
        try (Response anonymous = call("/graphql", RequestBody.create("{\"query\":\"{fetchAllCustomers{id}}\"}",
                MediaType.get("application/json")), null)) {
            assertEquals(401, anonymous.code());
        }
        String token = signIn("smart-id", "{\"userId\":\"123456\",\"personalCode\":\"010180-10001\"}");
        Map<?, ?> data = graphql("{fetchUserProfile{customer{__typename name}} fetchAllCustomers{name}}", token);
        assertEquals(Map.of("__typename", "PrivatePerson", "name", "Anna Ozola"),
                ((Map<?, ?>) data.get("fetchUserProfile")).get("customer"));
        assertEquals(3, ((List<?>) data.get("fetchAllCustomers")).size());
    }

    @Test
    public void signedPaymentMovesMoneyAndShowsInBothAccounts() throws IOException {
        String token = signIn("pin-calculator", "{\"userId\":\"123456\",\"password\":\"246810\"}");
        Bank.Account payee = server.bank.accountsOf(server.bank.users.get("654321").customers.get(0)).get(0);
        String order = "{debtorAccountId:\"a-1005\",amount:\"12.50\",currency:\"EUR\",creditorName:\"Janis Berzins\","
                + "creditorAccountIban:\"" + payee.iban + "\",description:\"Lunch\"}";
        Map<?, ?> signing = (Map<?, ?>) graphql("mutation{createPaymentSigningToken(paymentOrder:" + order
                + "){...on PaymentSigningTokenSuccess{paymentToken}}}", token).get("createPaymentSigningToken");
        String paymentToken = (String) signing.get("paymentToken");
        Map<?, ?> challenge = (Map<?, ?>) graphql("mutation{generateSigningChallenge(token:\"" + paymentToken
                + "\"){...on SigningChallengeGenerationSuccess{signingMethod}}}", token).get("generateSigningChallenge");
        assertEquals("PIN_CALCULATOR", challenge.get("signingMethod"));
        graphql("mutation{signWithPin(token:\"" + paymentToken + "\",pin:\"246810\"){...on SignatureSuccess{status}}}", token);
        Map<?, ?> executed = (Map<?, ?>) graphql("mutation{executeSignedPayment(paymentToken:\"" + paymentToken
                + "\",paymentCorrelationId:\"c1\"){__typename}}", token).get("executeSignedPayment");
        assertEquals("PaymentExecutionSuccess", executed.get("__typename"));

        assertEquals("1507.85", balance("a-1005", token));
        assertEquals("652.60", payee.balance.toPlainString());
        Map<?, ?> line = (Map<?, ?>) ((Map<?, ?>) ((List<?>) ((Map<?, ?>) ((Map<?, ?>) graphql("{fetchAccount(accountId:\"a-1005\")"
                + "{transactions(first:1){edges{node{amount direction counterPartyName}}}}}", token).get("fetchAccount"))
                .get("transactions")).get("edges")).get(0)).get("node");
        assertEquals(Map.of("amount", "-12.50", "direction", "DEBIT", "counterPartyName", "Janis Berzins"), line);
        Bank.Tx credited = payee.txs.get(payee.txs.size() - 1);
        assertEquals("12.50 CREDIT Anna Ozola", credited.amount + " " + credited.direction + " " + credited.counterName);
    }

    @Test
    public void wrongCodesAndOverdraftsAreRefused() throws IOException {
        call("/auth/oauth/v3/authorize?client_id=MOBILE&scope=MOBILE", null, null).close();
        try (Response refused = call("/login/api/pin-calculator/login", RequestBody.create(
                "{\"userId\":\"123456\",\"password\":\"000000\"}", MediaType.get("application/json")), null)) {
            assertEquals(401, refused.code());
            assertEquals("AUTHENTICATION_FAILED", BankServer.parse(refused.body().string()).get("state"));
        }
        String token = signIn("mobile-id", "{\"userId\":\"123456\",\"phoneNumber\":\"+37120000001\"}");
        String order = "{debtorAccountId:\"a-1005\",amount:\"9999\",currency:\"EUR\",creditorName:\"X\","
                + "creditorAccountIban:\"LV00BLTO0000000000001\",description:\"Too much\"}";
        Map<?, ?> check = (Map<?, ?>) graphql("{checkPayment(paymentOrder:" + order
                + "){errors{referenceField message}}}", token).get("checkPayment");
        assertEquals(List.of(Map.of("referenceField", "AMOUNT", "message", "Insufficient funds"),
                Map.of("referenceField", "CREDITOR_ACCOUNT_IBAN", "message", "Invalid account number")), check.get("errors"));

        String small = order.replace("9999", "5").replace("LV00BLTO0000000000001", "LV08BLTO0000000000005");
        Map<?, ?> signing = (Map<?, ?>) graphql("mutation{createPaymentSigningToken(paymentOrder:" + small
                + "){...on PaymentSigningTokenSuccess{paymentToken}}}", token).get("createPaymentSigningToken");
        String paymentToken = (String) signing.get("paymentToken");
        Map<?, ?> pin = (Map<?, ?>) graphql("mutation{signWithPin(token:\"" + paymentToken
                + "\",pin:\"111111\"){__typename}}", token).get("signWithPin");
        assertEquals("SignatureFailure", pin.get("__typename"));
        Map<?, ?> executed = (Map<?, ?>) graphql("mutation{executeSignedPayment(paymentToken:\"" + paymentToken
                + "\",paymentCorrelationId:\"c2\"){__typename}}", token).get("executeSignedPayment");
        assertEquals("PaymentExecutionFailure", executed.get("__typename"));
        assertEquals("1520.35", balance("a-1005", token));
        assertTrue(server.bank.payments.isEmpty());
    }
}
