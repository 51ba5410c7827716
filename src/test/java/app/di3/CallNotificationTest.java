package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import app.di.payments.PaymentExecutionInput;
import app.factories.authentication.BankSession;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import factory.session.SessionState;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import lv.belleto.mobile.R;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

/**
 * The call notification (app.device2.CallNotificationPresenter, the app component's system
 * notifications): a stored payment whose execution can't reach the bank while no payment form
 * shows it is reported by the app component's payment executor as a system notification that
 * opens the app with the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        if (bank != null) bank.stop();
    }

    @Test
    public void aBackgroundPaymentThatCantReachTheBankIsReportedAsASystemNotification() throws IOException {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.smartIdLogin(activity, 30_000);
        // the logged-in start settled (customers loaded, the overview's rows shown) before the bank stops:
        // a customer loading still in flight would fail and show its retry screen late
        MainLooperWait.idleUntil(30_000, () ->
                component.sessionRepositoryProvider.get().getSessionState() instanceof SessionState.ActiveSession
                        && LoginSteps.accountRows(activity) == 2);
        List<String> accounts = accountIdsAndIbans();

        PaymentInput input = new PaymentInput(accounts.get(0), new BigDecimal("5.00"), "EUR", "Anna Ozola", null,
                accounts.get(3), "Savings", null, LocalDate.now());
        component.paymentServiceProvider.get()
                .savePaymentExecution(new PaymentExecutionInput(input, "unsent-1", null, null)).blockingAwait();
        // The bank can't be reached when the stored payment is executed in the background.
        bank.stop();
        bank = null;
        component.paymentExecutorProvider.get().execute("unsent-1").subscribe(() -> { }, error -> { });

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        MainLooperWait.idleUntil(30_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.transfer_payment_execution_notification_fail_title),
                shadowOf(shown).getContentTitle().toString());
        assertEquals(activity.getString(R.string.transfer_payment_execution_notification_fail_text, "Anna Ozola"),
                shadowOf(shown).getContentText().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                notifications.getNotificationChannel("payment_execution_result_notification_channel_id").getImportance());
        assertNotNull("a tap opens the app", shown.contentIntent);
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getExtras().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Anna's private customer's first two accounts at the bank: id, IBAN, id, IBAN. */
    private static List<String> accountIdsAndIbans() throws IOException {
        BankSession session = BankSession.signIn();
        String query = "{\"query\":\"{ fetchAccounts(customerId:\\\"" + session.firstCustomerId() + "\\\") { id iban } }\"}";
        try (Response answer = session.client.newCall(new Request.Builder()
                .url(BankSession.CONFIGURATION.backendUrl() + "/graphql")
                .post(RequestBody.create(query, MediaType.get("application/json"))).build()).execute()) {
            Matcher field = Pattern.compile("\"(?:id|iban)\"\\s*:\\s*\"([^\"]+)\"").matcher(answer.body().string());
            List<String> values = new java.util.ArrayList<>();
            while (field.find()) values.add(field.group(1));
            return values;
        }
    }
}
