package paymentflow;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.di.auth.PaymentRequestApi;
import app.di.auth.PaymentRequestRepositoryImpl;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.payment.request.PaymentRequestCreationInput;
import app.factories.authentication.BankSession;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.run.StartApp;
import functional.util.Outcome;
import functional.util.QueryResultWithRawData;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * From the start (payment request, create): the transfer screen's request button opens the
 * payment request for the customer's account; an amount and a description typed into it and the
 * request button create the request at the bank, and the request is shared as text with its link,
 * whose id the bank opens as the payment asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** Logs in, opens the transfer screen's payment request and fills in 12.50 for "Dinner". */
    static MainActivity requestFilledIn() {
        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        idleUntil(() -> activity.findViewById(R.id.transferPaymentRequestBtn) != null
                && activity.findViewById(R.id.transferPaymentRequestBtn).isShown());

        activity.findViewById(R.id.transferPaymentRequestBtn).performClick();
        idleUntil(() -> activity.findViewById(R.id.transfer_payment_request_amount) != null);
        TextView account = activity.findViewById(R.id.transfer_payment_request_selected_account);
        idleUntil(() -> account.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.transfer_payment_request_amount)).setText("12.50");
        ((EditText) activity.findViewById(R.id.transfer_payment_request_description)).setText("Dinner");
        idleUntil(activity.findViewById(R.id.transfer_payment_request_button)::isEnabled);
        return activity;
    }

    @Test
    public void aRequestCreatedAtTheBankIsSharedWithItsLink() {
        MainActivity activity = requestFilledIn();
        activity.findViewById(R.id.transfer_payment_request_button).performClick();

        AtomicReference<Intent> shared = new AtomicReference<>();
        idleUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) shared.set(next);
            return shared.get() != null;
        });
        Intent share = shared.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("12.50 EUR") && text.contains("Dinner"));
        Matcher link = Pattern.compile("/pay\\?id=(\\S+)").matcher(text);
        assertTrue(text, link.find());

        // The bank opens the request behind the link as the payment asked for.
        Outcome<PaymentInput> opened = new PaymentRequestRepositoryImpl(BankSession.CONFIGURATION,
                BankSession.signIn().api(PaymentRequestApi.class)).loadPaymentInput(link.group(1)).blockingGet();
        PaymentInput input = ((Outcome.Success<PaymentInput>) opened).getValue();
        assertEquals(0, new BigDecimal("12.50").compareTo(input.getAmount()));
        assertEquals("Dinner", input.getDescription());
        assertTrue(text.contains(input.getRecipientIban()));
    }

    /**
     * QR code payment: the request's QR button creates the request at the bank and opens
     * the QR code screen (QrCodeBuilder over its component) with the code of the request's link;
     * back closes it and the request form shows again.
     */
    /**
     * The request's account: a tap on it opens the account selection (account.selection's
     * component: the customer's accounts in a sheet, the current one marked); another account
     * chosen there becomes the request's.
     */
    @Test
    public void anotherAccountChosenInTheSelectionBecomesTheRequests() {
        MainActivity activity = requestFilledIn();
        TextView account = activity.findViewById(R.id.transfer_payment_request_selected_account);
        String before = account.getText().toString();
        activity.findViewById(R.id.transfer_payment_request_account_selection).performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        androidx.recyclerview.widget.RecyclerView rows =
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sheet_actions);
        idleUntil(() -> rows.getChildCount() > 1);
        android.view.View other = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.action_marker).getVisibility() != android.view.View.VISIBLE) {
                other = rows.getChildAt(i);
            }
        }
        String chosen = ((TextView) other.findViewById(R.id.action_title)).getText().toString();
        other.performClick();
        idleUntil(() -> !account.getText().toString().equals(before));

        assertTrue(account.getText().toString(), account.getText().toString().contains(chosen));
    }

    @Test
    public void theQrButtonShowsTheRequestsCodeAndBackClosesIt() {
        MainActivity activity = requestFilledIn();
        activity.findViewById(R.id.transfer_payment_request_qr_button).performClick();
        idleUntil(() -> activity.findViewById(R.id.image) instanceof ImageView
                && ((ImageView) activity.findViewById(R.id.image)).getDrawable() != null);

        assertEquals("12.50 EUR", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.instruction),
                ((TextView) activity.findViewById(R.id.instruction)).getText().toString());
        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.image) == null);
        assertTrue(activity.findViewById(R.id.transfer_payment_request_amount).isShown());
    }

    /**
     * Payment request, open: a request's link opened in the running app (Android's VIEW
     * intent, PaymentRequestDeepLinkHandler) runs the payment request flow: the transfer item opens
     * the request (openingdi.PaymentRequestOpeningComponentImpl), loads it from the bank and shows
     * the payment form filled with the payment asked for.
     */
    @Test
    public void aRequestsLinkOpensThePaymentFormWithIt() throws IOException {
        BankSession session = BankSession.signIn();
        String iban = PaymentFormTest.fields(session, session.firstCustomerId(), "iban").get(0);
        QueryResultWithRawData created = new PaymentRequestRepositoryImpl(BankSession.CONFIGURATION,
                session.api(PaymentRequestApi.class)).createPaymentRequest(
                new PaymentRequestCreationInput(iban, "7.25", "EUR", "Tickets")).blockingGet();
        String link = ((QueryResultWithRawData.Success) created).getData();

        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientIbanInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).length() > 0);

        assertEquals(iban, text(activity, R.id.paymentRecipientIbanInputView));
        assertEquals(0, new BigDecimal("7.25").compareTo(new BigDecimal(text(activity, R.id.paymentAmountInputView))));
        assertEquals("Tickets", text(activity, R.id.paymentDescriptionInputView));
        assertEquals(null, activity.findViewById(R.id.loading_with_error_progress));
    }

    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
