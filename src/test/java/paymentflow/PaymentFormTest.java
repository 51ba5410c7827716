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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.work.WorkManager;
import app.account3.AccountApi;
import app.account3.AccountRepository;
import app.account3.SyncingAccountRepository;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.db.d4_2;
import app.device2.LockScreenFactory;
import app.device3.NotificationData;
import app.di.providers3.SystemPushMessageRepository;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.factories.core3.SelectedCustomer;
import app.lockscreen.ActivityLifecycleMonitor;
import app.payment.form.PaymentFormNodeBuilder;
import app.payment2.PaymentApi;
import app.payment2.PaymentServiceFactory;
import app.payment2.PaymentServiceImpl;
import app.paymentexecution.PaymentExecutionNotificationHandler;
import app.di.payments.PaymentRequestFactory;
import app.di.payments.PaymentResult;
import app.di.biometric.BiometricPromptView;
import app.polling.PollData;
import app.preferences3.AppPreferences;
import app.router.ResultMapper;
import app.router.RouterAttachmentInteractor;
import app.router.RouterInteractor;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.business.customer.CustomerType;
import com.belleto.mobile.run.StartApp;
import com.squareup.moshi.Moshi;
import functional.util.Either;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import lv.belleto.mobile.R;
import network.NetworkModulesKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import payment.PaymentResultListener;
import paymentcomponent.ComponentImpl;
import pinchallengemodule.PinChallengeComponent;

/**
 * The payment form: a payment typed into the form (PaymentFormNodeBuilder over the form's
 * component: its view, presenter, interactor and router) is checked with the bank's stand-in as it
 * is filled in, confirmed with the slide button, executed through the payment's confirmation and
 * booked at the bank; the form's listener gets the success. An amount the bank refuses is shown
 * under the amount and keeps the slide button disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFormTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private BankSession session;
    private String customerId;
    private String savingsIban;
    private Activity activity;
    /**
     * JUnit makes a new instance per test, so both lists start empty in each test and hold only
     * that test's results and notifications.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * Filled by the recording handler passed to PaymentRequestFactory below, so it is empty unless
     * a notification was raised.
     */
    private final List<NotificationData> notifications = new ArrayList<>();

    /** Signs Anna in, stores her accounts and opens the payment form on the screen. */
    @Before
    public void openForm() throws IOException {
        session = BankSession.signIn();
        customerId = session.firstCustomerId();
        BelletoApplication application = (BelletoApplication) RuntimeEnvironment.getApplication();
        StartApp.createProviders();
        d4_2.a(application).b(new m1.c_2()).a();
        // Accounts are kept in the "accounts" shared preferences and synced through the bank's
        // account API; the form reads them from here.
        SyncingAccountRepository accounts = new SyncingAccountRepository(new AccountRepository(
                AppPreferences.Companion.create(application.getSharedPreferences("accounts", Context.MODE_PRIVATE))),
                session.api(AccountApi.class));
        // blockingGet waits for the statement, so the accounts are stored before the form is
        // attached and reads them.
        accounts.fetchAccountStatement(customerId).blockingGet();
        // Index 1 is the second account in the bank's order; the first test reads deposit at the
        // same index, so it checks the account paid into.
        savingsIban = fields(session, customerId, "iban").get(1);
        shadowOf(application.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        activity = screen.get();
        // The theme is set before the layout is inflated, so themed attributes in activity_main
        // resolve when the views are built.
        activity.setTheme(R.style.Theme_Belleto);
        screen.start().resume().visible();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        // The same attachment interactor is handed to PaymentRequestFactory, so the confirmation
        // works on this tree.
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        RouterAttachmentInteractor tree = new RouterAttachmentInteractor();
        tree.attachRouter(root);

        // One mapper serves the push message repository, the payment service and the notification
        // handler alike.
        Moshi moshi = NetworkModulesKt.buildJsonMapper(NetworkModulesKt.defaultJsonAdapters(),
                NetworkModulesKt.typeAdapterPairs(), NetworkModulesKt.graphQlPolymorphicFactories());
        PaymentServiceImpl service = PaymentServiceFactory.newInstance(new SystemPushMessageRepository(moshi), moshi,
                moshi, WorkManager.getInstance(application), PaymentConfirmationTest.noFeatures(),
                session.api(PaymentApi.class), new PollData());
        // Each argument is a supplier, so the builder creates its parts only when asked; the
        // service supplier returns the single instance built above.
        PaymentExecutionComponentImpl.Builder confirmation = new PaymentExecutionComponentImpl.Builder(
                () -> viewManager,
                () -> service,
                () -> LockScreenFactory.newInstance(application,
                        (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE),
                        AppPreferences.Companion.create(application.getSharedPreferences("test", 0))),
                () -> PaymentRequestFactory.newInstance(tree,
                        new PaymentExecutionNotificationHandler(application, PaymentConfirmationTest.noFlows(), moshi),
                        PaymentConfirmationTest.recording(notifications), new ActivityLifecycleMonitor(application),
                        uuid -> b40.j_2.from(service.executePayment(uuid))),
                () -> PaymentConfirmationTest.unused(ResultMapper.class),
                application::getTracker,
                application::getViewManager,
                () -> PaymentConfirmationTest.unused(PinChallengeComponent.Factory.class),
                () -> PaymentConfirmationTest.unused(BiometricPromptView.Builder.class),
                PaymentConfirmationTest::quickPolls,
                PaymentConfirmationTest::quickPolls);
        // Only showPaymentResult is recorded; dismissResult does nothing, so results counts the
        // results shown.
        PaymentResultListener listener = new PaymentResultListener() {
            @Override public void showPaymentResult(Either<PaymentResult.NeedsAcceptance, PaymentResult.Success> result) {
                results.add(result);
            }
            @Override public void dismissResult() { }
        };
        // Attaching the form as a child of root places its view in the layout that viewManager
        // inflated.
        root.attachChild(new PaymentFormNodeBuilder(new ComponentImpl.Builder(
                () -> viewManager,
                () -> service,
                () -> accounts,
                () -> new SelectedCustomer(customerId, "Anna Ozola", CustomerType.values()[0]),
                () -> new prilaren.PluginRegistry(Collections.emptySet()),
                () -> confirmation,
                () -> application,
                () -> b40.o_2.from(io.reactivex.Observable.never())))
                .withListener(listener)
                .getRouter());
        // The form's view may appear only after the looper runs, so tests start typing only once
        // the amount field exists.
        settle(() -> activity.findViewById(R.id.paymentAmountInputView) != null);
    }

    @Test
    public void aPaymentTypedIntoTheFormIsCheckedConfirmedAndBookedAtTheBank() throws IOException {
        // Baseline read straight from the bank before anything is typed, to compare with after
        // booking.
        BigDecimal savingsBefore = new BigDecimal(fields(session, customerId, "deposit").get(1));
        type(activity, R.id.paymentRecipientNameInputView, "Anna Ozola");
        type(activity, R.id.paymentRecipientIbanInputView, savingsIban);
        type(activity, R.id.paymentAmountInputView, "3.00");
        type(activity, R.id.paymentDescriptionInputView, "Savings");
        // The form is checked with the bank a second after the last change: the bank names itself,
        // finds nothing wrong and the slide button can be used.
        View execute = activity.findViewById(R.id.paymentExecuteButtonView);
        // The button enables only after the bank's check comes back, which can take several settle
        // rounds.
        settle(execute::isEnabled);
        assertEquals("Belleto", ((TextView) activity.findViewById(R.id.paymentRecipientBankNameView)).getText().toString());

        execute.performClick();
        // Clicking starts execution; the listener's call marks the end of the flow.
        settle(() -> !results.isEmpty());

        assertEquals(1, results.size());
        assertTrue(notifications.isEmpty());
        // BigDecimal.equals also compares scale: 100.00 plus 3.00 gives 103.00, which matches only
        // if the bank writes two decimals.
        assertEquals(savingsBefore.add(new BigDecimal("3.00")), new BigDecimal(fields(session, customerId, "deposit").get(1)));
    }

    /** The bank's refusal of a field shows under that field, and the form can't be slid to pay. */
    @Test
    public void anAmountOverTheBalanceIsShownUnderTheAmountAndCantBePaid() {
        type(activity, R.id.paymentRecipientNameInputView, "Anna Ozola");
        type(activity, R.id.paymentRecipientIbanInputView, savingsIban);
        // 5000.00 is meant to exceed the savings balance, so the bank refuses the amount.
        type(activity, R.id.paymentAmountInputView, "5000.00");
        type(activity, R.id.paymentDescriptionInputView, "Savings");
        TextView amountError = activity.findViewById(R.id.paymentAmountErrorView);
        // A check of the form as it was before the amount was typed may answer first: wait for the amount's.
        settle(() -> amountError.getVisibility() == View.VISIBLE && "Insufficient funds".equals(amountError.getText().toString()));

        assertEquals("Insufficient funds", amountError.getText().toString());
        // Asserted after the error shows, so the disabled state is that of the refused amount.
        assertFalse(activity.findViewById(R.id.paymentExecuteButtonView).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.paymentRecipientIbanExtra).getVisibility());
    }

    private static void type(Activity activity, int field, String text) {
        EditText input = activity.findViewById(field);
        // Focus first, so listeners that act on the focused field see this edit.
        input.requestFocus();
        input.setText(text);
        // Runs the tasks the edit posted to the main thread before the next field is typed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the form's background work run until the condition holds. */
    private static void settle(java.util.function.BooleanSupplier condition) {
        // At most 300 rounds of 100 ms of looper time, so about 30 s in all; a condition already
        // true skips the loop.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PaymentConfirmationTest.sleep();
        }
        // A final idle runs what the last round posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the form did not get there in time", condition.getAsBoolean());
    }

    /** A field of each of the customer's accounts at the bank (IBAN, deposit of its own currency), in the bank's order. */
    public static List<String> fields(BankSession session, String customerId, String name) throws IOException {
        // The query sits inside a JSON string, so its quotes are escaped; for customer c1 it reads
        // fetchAccounts(customerId: \"c1\").
        String query = "{ fetchAccounts(customerId: \\\"" + customerId + "\\\") { id iban balances { deposit } } }";
        // try-with-resources closes the response, and with it the body read below.
        try (Response answer = session.client.newCall(new Request.Builder().url(BankSession.CONFIGURATION.backendUrl() + "/graphql")
                .post(RequestBody.create("{\"query\":\"" + query + "\"}", MediaType.get("application/json"))).build()).execute()) {
            // Matches the field's name, a colon and an optional quote, capturing up to a quote,
            // comma or brace: "deposit": "12.50" gives 12.50, and "deposit": 12.5} gives 12.5.
            Pattern field = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]+)");
            List<String> found = new ArrayList<>();
            // Each account's part of the answer starts at its id; its first balance is in its own currency.
            for (String account : answer.body().string().split("(?=\"id\"\\s*:)")) {
                Matcher deposit = field.matcher(account);
                // find takes only the first match in a piece; pieces without the field, such as
                // the text before the first id, add nothing.
                if (deposit.find()) found.add(deposit.group(1));
            }
            return found;
        }
    }
}
