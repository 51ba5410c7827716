/*
 * Obtains a real access token from the authorization server through its OAuth steps, then calls
 * the bank's backend with a Retrofit service built by retrofitBuilder. accessToken must run in
 * order: authorize, PIN calculator login, redirect carrying the code, then the token exchange; a
 * single cookie list carries the session between these calls. customerIds queries GraphQL directly
 * to turn customer names into ids. The tests cover a successful mPOS agreement read, an error
 * result for an unknown customer, and the converter alone reading a result block that sits beside
 * other members.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di3.BankStandIn;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.application2.MPosAgreementQueriesKt;
import app.factory.application2.MPosAgreementsService;
import app.locale.CountryEndpointDelegate;
import com.belleto.mobile.data.network.RequestErrorDetails;
import com.belleto.mobile.data.overview.expenses.onboarding.PfmOnboardingResponse;
import com.belleto.mobile.data.services.agreements.mpos.MPosAgreementResponse;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.ClassRule;
import org.junit.Test;
import retrofit2.Converter;

/**
 * A GraphQL service built as the app builds one (retrofitBuilder, the configuration's backend
 * address) asks the bank's stand-in, signed in as its user 123456 with the PIN calculator.
 */
public class BankGraphQlServiceTest {

    /**
     * Media type for every JSON request and response body built here.
     */
    private static final MediaType JSON = MediaType.get("application/json");
    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * Source of every address, the client id, the scope and the client secret used below, all
     * taken from the default country configuration.
     */
    private final CountryEndpointDelegate configuration = new CountryEndpointDelegate(
            DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));

    private String accessToken() throws IOException {
        // Shared by every call of this client: loadForRequest returns all cookies collected so far
        // for any URL, so the session from the authorize call reaches the login and redirect
        // calls.
        List<Cookie> jar = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        jar.addAll(cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return jar;
                    }
                })
                .build();
        String auth = configuration.authenticationUrl();
        // Starts the authorization; the response is closed at once, and only the cookies it sets
        // are used.
        client.newCall(new Request.Builder().url(auth + "/auth/oauth/v3/authorize?client_id="
                + configuration.clientId() + "&scope=" + configuration.scope()).build()).execute().close();
        // Signs in through the PIN calculator login with the user's fixed credentials as a JSON
        // body.
        client.newCall(new Request.Builder().url(auth + "/login/api/pin-calculator/login")
                .post(RequestBody.create("{\"userId\":\"123456\",\"password\":\"246810\"}", JSON)).build())
                .execute().close();
        String code;
        try (Response redirect = client.newCall(new Request.Builder()
                .url(auth + "/auth/oauth/v3/authorize/redirect").build()).execute()) {
            // The greedy ".*code=" removes everything up to and including the last "code=", e.g.
            // "…/cb?code=abc" gives "abc"; a missing Location header makes replaceFirst throw
            // NullPointerException.
            code = redirect.header("Location").replaceFirst(".*code=", "");
        }
        // Exchanges the code for a token with an authorization_code grant, sending the client
        // credentials as form fields.
        try (Response token = client.newCall(new Request.Builder().url(configuration.tokenUrl())
                .post(new FormBody.Builder()
                        .add("grant_type", "authorization_code")
                        .add("code", code)
                        .add("client_id", configuration.clientId())
                        .add("client_secret", configuration.getClientSecret())
                        .build()).build()).execute()) {
            // Pulls the access_token string out of the response with a regex instead of parsing
            // the JSON.
            return find("\"access_token\"\\s*:\\s*\"([^\"]+)\"", token.body().string()).group(1);
        }
    }

    /**
     * The assertion carries the whole text as its message, so a failed match shows the response;
     * the returned matcher is already positioned on the first match, ready for group(1).
     */
    private static Matcher find(String regex, String text) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        assertTrue(text, matcher.find());
        return matcher;
    }

    private MPosAgreementsService service(String token) {
        // Adds the bearer token to every request this client sends.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        return RetrofitBuilderKtKt.retrofitBuilder(new Moshi.Builder().build(), true)
                .baseUrl(configuration.backendUrl())
                .client(client)
                .build()
                .create(MPosAgreementsService.class);
    }

    /** The ids of the signed-in user's customers by name, read from the bank's GraphQL. */
    private Map<String, String> customerIds(String token) throws IOException {
        // Sent with a plain OkHttp client instead of the Retrofit service, with the token added to
        // this one request.
        String answer;
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(configuration.backendUrl() + "/graphql")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create("{\"query\":\"{ fetchAllCustomers { id name } }\"}", JSON)).build())
                .execute()) {
            answer = response.body().string();
        }
        Map<String, String> ids = new HashMap<>();
        // Each match needs "id" directly followed by "name" in the answer; the map is keyed by
        // name, so for a repeated name the last id wins, and an answer with no match gives an
        // empty map.
        Matcher matcher = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"name\"\\s*:\\s*\"([^\"]+)\"")
                .matcher(answer);
        while (matcher.find()) {
            ids.put(matcher.group(2), matcher.group(1));
        }
        return ids;
    }

    @Test
    public void mPosAgreementOfACompanyIsReadFromTheBank() throws IOException {
        String token = accessToken();
        // The company's id comes from the bank by name, not from a fixed value.
        String companyId = customerIds(token).get("Ozola Design SIA");

        GraphQlResult<MPosAgreementResponse> result =
                MPosAgreementQueriesKt.fetchMPosAgreement2(service(token), companyId).blockingGet();

        assertTrue(result instanceof GraphQlResult.Success);
        MPosAgreementResponse agreement = ((GraphQlResult.Success<MPosAgreementResponse>) result).getValue();
        assertEquals("40000000002", agreement.getCompanyRegNr());
        // Checks the first terminal of the first outlet.
        assertEquals("SOFT-40000000002", agreement.getOutlets().get(0).getTerminals().get(0).getSoftId());
    }

    @Test
    public void serverErrorsComeBackAsErrors() throws IOException {
        String token = accessToken();

        GraphQlResult<MPosAgreementResponse> result =
                MPosAgreementQueriesKt.fetchMPosAgreement2(service(token), "no-such-customer").blockingGet();

        assertTrue(result instanceof GraphQlResult.Errors);
        List<RequestErrorDetails> errors = ((GraphQlResult.Errors) result).getErrors();
        // The bank's error message for an unknown customer comes back as the first error of an
        // Errors result, not as an exception.
        assertEquals("Customer no-such-customer is not available to this user", errors.get(0).getMessage());
    }

    @Test
    public void theNamedBlockIsReadBesideOtherMembers() throws IOException {
        // The converter is taken from Retrofit with no client, so this test makes no network call.
        Converter<ResponseBody, GraphQlResult<PfmOnboardingResponse>> converter = RetrofitBuilderKtKt
                .retrofitBuilder(new Moshi.Builder().build(), true).baseUrl(configuration.backendUrl()).build()
                .responseBodyConverter(Types.newParameterizedType(GraphQlResult.class, PfmOnboardingResponse.class),
                        new Annotation[0]);
        // Two data shapes: onboardPfm next to __typename at the top level, and onboardPfm nested
        // in customer between id and a null kind; both must give "Done".
        for (String data : new String[] {"{\"__typename\":\"Mutation\",\"onboardPfm\":{\"message\":\"Done\"}}",
                "{\"customer\":{\"id\":\"c1\",\"onboardPfm\":{\"message\":\"Done\"},\"kind\":null}}"}) {
            // Wraps each shape as the data member of a GraphQL response; the assertion message is
            // the shape, so a failure names it.
            GraphQlResult<PfmOnboardingResponse> result = converter.convert(ResponseBody.create("{\"data\":" + data + "}", JSON));
            assertEquals(data, "Done", ((GraphQlResult.Success<PfmOnboardingResponse>) result).getValue().getMessage());
        }
    }
}
