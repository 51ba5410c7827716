package paymentflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.architect.Router;
import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.challenge.ChallengeScreen;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.device2.LockScreenFactory;
import app.device3.NotificationData;
import app.device3.NotificationHandler;
import app.di.biometric.BiometricPromptView;
import app.di.payments.PaymentContextFactory;
import app.di.payments.PaymentExecutionInput;
import app.di.payments.PaymentExecutor2;
import app.di.payments.PaymentRequestFactory;
import app.di.payments.PaymentResult;
import app.di.payments.ScheduledPaymentUseCase;
import app.di.providers3.SystemPushMessageRepository;
import app.di3.BankStandIn;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitFactoryKt;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionRequest;
import app.flow2.FlowExecutionSource;
import app.flow2.FlowInput;
import app.locale.CountryEndpointDelegate;
import app.lockscreen.ActivityLifecycleMonitor;
import app.payment2.PaymentApi;
import app.payment2.PaymentServiceFactory;
import app.payment2.PaymentServiceImpl;
import app.paymentexecution.PaymentExecutionNodeBuilder;
import app.paymentexecution.PaymentExecutionNotificationHandler;
import app.polling.PollData;
import app.preferences3.AppPreferences;
import app.root.RootInteractor;
import app.router.RouterAttachmentInteractor;
import app.router.ResultMapper;
import app.router.RouterInteractor;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.belleto.mobile.run.StartApp;
import com.squareup.moshi.Moshi;
import factory.session.SessionState;
import functional.util.TimeSpan;
import io.reactivex.Observable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import lv.belleto.mobile.R;
import network.NetworkModulesKt;
import network.RetrofitBuilderKtKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import pinchallengemodule.PinChallengeComponent;
import retrofit2.Retrofit;

/**
 * Confirmation and signing: a payment to another customer confirmed on its execution
 * screen (PaymentExecutionNodeBuilder over PaymentExecutionComponentImpl, the interactor and
 * PaymentConfirmationPresenter of the first commit) shows the Mobile-ID challenge, is signed on the
 * phone, executed, and its result handed to the listener; against the bank's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentConfirmationTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final CountryEndpointDelegate configuration = new CountryEndpointDelegate(
            DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
    /**
     * One mapper serves the service's JSON parameters, the push message repository and the
     * notification handler.
     */
    private final Moshi moshi = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
            NetworkModulesKt.typeAdapterPairs(), Collections.emptySet());
    /**
     * Set by signIn, then read by the interceptor in api() on every request and by graphQl().
     * Calls therefore act for whichever customer signed in last, and the field is null before the
     * first signIn.
     */
    private String token;

    @Test
    public void aPaymentToAnotherCustomerShowsTheMobileIdChallengeIsSignedThenExecuted() throws IOException {
        // The recipient signs in first only so its first account number can be read. The payer
        // signs in second, so the token used for the payment and for the later balance check is
        // the payer's.
        signIn("654321", "+371 20000002");
        String janisIban = field("iban", accounts());
        signIn("123456", "+371 20000001");
        String annaAccounts = accounts();
        String annaAccount = field("id", annaAccounts);
        // field takes the first match, so this is the first account's first deposit, which the
        // last assertion compares again after the payment.
        BigDecimal annaBalance = new BigDecimal(field("deposit", annaAccounts));

        BelletoApplication application = (BelletoApplication) RuntimeEnvironment.getApplication();
        ViewManager viewManager = openScreen();
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        RouterAttachmentInteractor tree = new RouterAttachmentInteractor();
        // The same tree is the first argument to PaymentRequestFactory below, where the second
        // test passes the application's event bus instead.
        tree.attachRouter(root);
        // In power saver mode the use case executes the stored payment at once instead of
        // scheduling it (ScheduledPaymentUseCase), through the background executor PaymentExecutor2.
        shadowOf(application.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);

        // The WorkManager argument is a bare instance from unused(), made without running a
        // constructor. The service keeps the default PollData while the component gets the quick
        // ones.
        PaymentServiceImpl service = PaymentServiceFactory.newInstance(new SystemPushMessageRepository(moshi),
                moshi, moshi, unused(WorkManagerImpl.class), noFeatures(), api(), new PollData());
        List<NotificationData> notifications = new ArrayList<>();
        // Each collaborator is given as a supplier. Those built by unused() fail the test on any
        // non-Object call when their type is an interface. The executor's function hands each uuid
        // to service.executePayment, and both poll settings come from quickPolls.
        PaymentExecutionComponentImpl.Builder component = new PaymentExecutionComponentImpl.Builder(
                () -> viewManager,
                () -> service,
                () -> LockScreenFactory.newInstance(application,
                        (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE),
                        AppPreferences.Companion.create(application.getSharedPreferences("test", 0))),
                () -> PaymentRequestFactory.newInstance(tree,
                        new PaymentExecutionNotificationHandler(application, noFlows(), moshi),
                        recording(notifications), new ActivityLifecycleMonitor(application),
                        uuid -> b40.j_2.from(service.executePayment(uuid))),
                () -> unused(ResultMapper.class),
                application::getTracker,
                application::getViewManager,
                () -> unused(PinChallengeComponent.Factory.class),
                () -> unused(BiometricPromptView.Builder.class),
                PaymentConfirmationTest::quickPolls,
                PaymentConfirmationTest::quickPolls);
        List<PaymentResult> results = new ArrayList<>();
        // Pays 7.00 EUR, dated today, from the payer's first account to the recipient's account
        // number.
        PaymentInput input = new PaymentInput(annaAccount, new BigDecimal("7.00"), "EUR", "Janis Berzins", null,
                janisIban, "Dinner", null, LocalDate.now());

        // The node is attached with a fixed execution id and a listener that collects each result
        // in order.
        root.attachChild(new PaymentExecutionNodeBuilder(component)
                .setInput(input)
                .setListener(results::add)
                .setPaymentExecutionUuid("confirmed-1")
                .getRouter());
        // Runs up to 400 rounds, each idling the main looper 100 ms and then sleeping 50 ms of
        // real time so other threads can run. challengeShown stays true once any round saw a
        // challenge, because the challenge may be gone by the time the result arrives.
        boolean challengeShown = false;
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            challengeShown |= hasChallenge(root);
            sleep();
        }

        // The challenge's dialog is detached on the main looper after the result is handed on.
        for (int i = 0; i < 50 && hasChallenge(root); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertTrue("the Mobile-ID challenge was shown", challengeShown);
        assertFalse("the challenge is closed once signed", hasChallenge(root));
        // Exactly one result is expected, and it must be a Success: any other type fails at the
        // cast with a ClassCastException.
        assertEquals(1, results.size());
        assertEquals(input, ((PaymentResult.Success) results.get(0)).getInput());
        // No notification was shown or updated during the payment.
        assertTrue(notifications.isEmpty());
        // BigDecimal.equals also compares scale. For example, 20.00 minus 7.00 gives 13.00, so the
        // bank's value must read 13.00, not 13.
        assertEquals(annaBalance.subtract(new BigDecimal("7.00")), new BigDecimal(field("deposit", accounts())));
    }

    @Test
    public void aPaymentBetweenOwnAccountsIsScheduledAndExecutedByItsBackgroundWorker() throws IOException {
        signIn("123456", "+371 20000001");
        String accounts = accounts();
        List<String> ids = fields("id", accounts);
        // Index 1 is the second account's first deposit, so this test needs at least two accounts.
        BigDecimal savingsBalance = new BigDecimal(fields("deposit", accounts).get(1));
        BelletoApplication application = (BelletoApplication) RuntimeEnvironment.getApplication();
        StartApp.createProviders();
        PaymentServiceImpl service = PaymentServiceFactory.newInstance(new SystemPushMessageRepository(moshi),
                moshi, moshi, WorkManager.getInstance(application), noFeatures(), api(), new PollData());
        List<NotificationData> notifications = new ArrayList<>();
        // Built as in the first test's component, except that the event bus takes the router
        // tree's place.
        PaymentExecutor2 executePreparedPayment = PaymentRequestFactory.newInstance(
                application.getAppComponent().getEventBus(),
                new PaymentExecutionNotificationHandler(application, noFlows(), moshi),
                recording(notifications), new ActivityLifecycleMonitor(application),
                uuid -> b40.j_2.from(service.executePayment(uuid)));
        // Adapts the executor to a ResultMapper keyed by payment uuid. The same instance is
        // registered as the auth component and given to the use case, so the worker and the use
        // case reach one executor.
        ResultMapper<String, b40.b_2> cache = new ResultMapper<String, b40.b_2>() {
            @Override public b40.b_2 invoke(String uuid) { return b40.b_2.from(executePreparedPayment.invoke(uuid)); }
        };
        // The signed-in session's component, as the session root registers it: the worker reaches
        // the payment's execution through it.
        application.registerAuthComponent(() -> cache);
        ScheduledPaymentUseCase executePayment = PaymentContextFactory.newInstance(service,
                LockScreenFactory.newInstance(application,
                        (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE),
                        AppPreferences.Companion.create(application.getSharedPreferences("test", 0))),
                cache);
        // Moves 3.00 EUR from the first account to the second account's number. The customer's
        // total is unchanged, so only the receiving balance is checked.
        PaymentInput input = new PaymentInput(ids.get(0), new BigDecimal("3.00"), "EUR", "Anna Ozola", null,
                fields("iban", accounts).get(1), "Savings", null, LocalDate.now());

        List<PaymentResult> results = new ArrayList<>();
        // Uses a fixed uuid and normal priority, and the subscriber only collects results.
        executePayment.map(new PaymentExecutionInput(input, "background-1", null, PaymentPriority.NORMAL))
                .subscribe(result -> { results.add(result); });
        // Uses the same bounded loop as the first test: up to 400 rounds of 100 ms looper idling
        // plus 50 ms of sleep, ending at the first result.
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }

        // The message prints every collected result, so a failure shows what arrived instead.
        assertTrue(results.toString(), results.size() == 1 && results.get(0) instanceof PaymentResult.Success);
        assertEquals(input, ((PaymentResult.Success) results.get(0)).getInput());
        assertTrue(notifications.isEmpty());
        // The second account's first deposit must have grown by exactly 3.00, at matching scale.
        assertEquals(savingsBalance.add(new BigDecimal("3.00")), new BigDecimal(fields("deposit", accounts()).get(1)));
    }

    /** No feature is switched on (instant payments off). */
    static FeatureRepository noFeatures() {
        // Every boolean-returning method answers false and every other method null, so each
        // feature check reads as switched off.
        return (FeatureRepository) Proxy.newProxyInstance(FeatureRepository.class.getClassLoader(),
                new Class<?>[] {FeatureRepository.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    static PollData quickPolls() {
        // Both spans are 100 ms, in place of the values in the default PollData that the service
        // is built with.
        return new PollData(new TimeSpan(100, TimeUnit.MILLISECONDS), new TimeSpan(100, TimeUnit.MILLISECONDS));
    }

    /**
     * Gives a real 50 ms pause between looper rounds. An interrupt fails the test instead of being
     * swallowed.
     */
    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean hasChallenge(Router router) {
        // Walks the router tree depth-first and returns true as soon as any descendant is a
        // ChallengeScreen.
        for (Router child : router.getChildren()) {
            if (child instanceof ChallengeScreen || hasChallenge(child)) {
                return true;
            }
        }
        return false;
    }

    private ViewManager openScreen() {
        // A bare Activity built by Robolectric hosts the app's main layout. The theme is set
        // before inflation so that the layout's themed attributes resolve.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        return viewManager;
    }

    private void signIn(String userId, String phoneNumber) {
        // The interceptor passes each request through unchanged, so no token is sent during
        // sign-in.
        Retrofit retrofit = RetrofitFactoryKt.createRetrofit(configuration, moshi, new OkHttpClient(),
                chain -> chain.proceed(chain.request()));
        AuthenticationRepositoryImpl authentication = ConfigInteractorFactory.newInstance(
                RetrofitFactoryKt.createAuthenticationApi(retrofit), configuration.clientId(),
                configuration.getClientSecret(), configuration.scope(), configuration.clientId(),
                configuration.scope(), RetrofitFactoryKt.createServicesApi(retrofit));
        // The steps block and run in this order: start authorization, request the phone login for
        // the user id and number, poll it, then finish. The session returned by finishing supplies
        // the access token.
        authentication.startAuthorization().blockingAwait();
        authentication.loginWithMobileId2(userId, phoneNumber).blockingGet();
        authentication.pollMobileId2(userId).blockingGet();
        // The cast expects finishing to yield an active session; anything else fails with a
        // ClassCastException.
        token = ((SessionState.ActiveSession) authentication.finishAuthorization(LoginMethod.MOBILE_ID).blockingGet())
                .getTokens().getAccessToken().getValue();
    }

    private PaymentApi api() {
        // The interceptor reads the token field on each request, so a later signIn also changes
        // which customer this API acts for.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        return RetrofitBuilderKtKt.retrofitBuilder(moshi, true).baseUrl(configuration.backendUrl())
                .client(client).build().create(PaymentApi.class);
    }

    /** The signed-in customer's first account, as the bank lists it. */
    private String accounts() throws IOException {
        // Lists the customers and takes the first id in the response. It then returns the raw
        // response for that customer's accounts, with their ids, account numbers and deposits.
        String customer = field("id", graphQl("{ fetchAllCustomers { id name } }"));
        return graphQl("{ fetchAccounts(customerId: \"" + customer + "\") { id iban balances { deposit } } }");
    }

    /**
     * Returns one value per account that has the field, in the response's order.
     */
    private static List<String> fields(String name, String json) {
        List<String> found = new ArrayList<>();
        // Each account's part starts at its id; its first balance is in its own currency.
        for (String account : json.split("(?=\"id\"\\s*:)")) {
            // Captures a quoted or bare value up to the next quote, comma or closing brace, e.g.
            // "deposit": 12.50} gives 12.50. The quote before the name keeps customerId from
            // matching id, and the piece before the first id adds nothing for the names used here.
            Matcher value = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]+)").matcher(account);
            if (value.find()) {
                found.add(value.group(1));
            }
        }
        return found;
    }

    private static String field(String name, String json) {
        // Takes the first match anywhere in the response. If there is none, it fails with the
        // whole response as the message.
        Matcher value = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]+)").matcher(json);
        assertTrue(json, value.find());
        return value.group(1);
    }

    private String graphQl(String query) throws IOException {
        // Quotes in the query are escaped so the query fits inside a JSON string, e.g. customerId:
        // "c1" is sent as customerId: \"c1\". Try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(configuration.backendUrl() + "/graphql")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create("{\"query\":\"" + query.replace("\"", "\\\"") + "\"}",
                        MediaType.get("application/json"))).build()).execute()) {
            return response.body().string();
        }
    }

    static FlowExecutionSource<RootInteractor> noFlows() {
        // execute ignores its input and getExecution never emits, so no flow is ever started
        // through this source.
        return new FlowExecutionSource<RootInteractor>() {
            @Override public void execute(FlowInput input) { }
            @Override public Observable<FlowExecutionRequest<RootInteractor>> getExecution() { return Observable.never(); }
        };
    }

    static NotificationHandler recording(List<NotificationData> shown) {
        // show goes through update, so every shown or updated notification is recorded. Cancelling
        // is ignored, and each call completes at once.
        return new NotificationHandler() {
            @Override public b40.b_2 show(NotificationData notification) { return update(notification); }
            @Override public void cancelById(int id) { }
            @Override public b40.b_2 update(NotificationData notification) {
                shown.add(notification);
                return b40.b_2.from(io.reactivex.Completable.complete());
            }
        };
    }

    /** A collaborator this payment never reaches (PIN calculator, biometric prompt, WorkManager). */
    @SuppressWarnings("unchecked")
    static <T> T unused(Class<T> type) {
        // An interface gets a proxy whose equals is identity, whose hashCode is 0 and whose other
        // Object methods return "unused". Every interface method throws an AssertionError that
        // names it.
        if (type.isInterface()) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "unused";
                }
                throw new AssertionError("not used by this payment: " + method);
            });
        }
        // A class gets an instance from allocateInstance, which runs no constructor, so all its
        // fields hold default values. A reflection failure becomes an AssertionError.
        try {
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object instance = unsafe.get(null);
            return (T) instance.getClass().getMethod("allocateInstance", Class.class).invoke(instance, type);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
