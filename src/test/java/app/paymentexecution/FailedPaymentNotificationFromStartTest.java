package app.paymentexecution;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import app.device2.IntentMatcher;
import app.device3.NotificationData;
import app.di.payments.PaymentResult;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.belleto.mobile.run.StartApp;
import java.math.BigDecimal;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.threeten.bp.LocalDate;

/**
 * From the start: the notification of a payment that failed in the background (what the
 * app's PaymentExecutionNotificationHandler gives it), tapped once logged in, reaches the app's
 * intent matchers (IntentHandlersKt's handlerSet) and opens the payment form with that payment.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedPaymentNotificationFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theFailedPaymentsNotificationOpensTheFormWithItsPayment() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);

        PaymentExecutionNotificationHandler handler = null;
        for (IntentMatcher matcher : ((BelletoApplication) activity.getApplication()).getReceivers()) {
            if (matcher instanceof PaymentExecutionNotificationHandler) handler = (PaymentExecutionNotificationHandler) matcher;
        }
        PaymentInput input = new PaymentInput(null, new BigDecimal("12.50"), "EUR", "Anna Berzina", null,
                "LV80BANK0000435195001", "Rent", null, LocalDate.now());
        NotificationData notification = handler.executePayment(
                new PaymentResult.Fail(PaymentPriority.NORMAL, Collections.emptyList(), null), input);
        controller.newIntent(new Intent(activity, MainActivity.class).putExtras(notification.getExtras()));

        // The form fills its fields once its state has come (after the form shows).
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientNameInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).length() > 0);
        // The form gives the recipient's name in capitals.
        assertEquals("ANNA BERZINA",
                ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
        assertEquals("LV80BANK0000435195001",
                ((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).getText().toString()
                        .replace(" ", ""));
    }
}
