package paymentflow;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.architect.Router;
import app.di3.AppComponent;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.transfer2.PaymentInteractor;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import transfer.search.PaymentScreen;

/**
 * From the start: after a Smart-ID login the logged-in navigation has the transfer item;
 * its screen (the transfer router and screen that the app component binds) shows the search and
 * the plug-in list. A recipient chosen for a payment (the transfer search's call on the transfer
 * interactor; the search screen itself is not bound yet) opens the payment form on the transfer
 * router (a second choice replaces the form, never stacks a second one), and the payment typed
 * into it is executed in the background by PaymentExecutionWorker (on WorkManager, which the manifest's
 * start-up provider starts) and booked at the bank's stand-in; the transfer screen then tells of it in a
 * snackbar (the recipient as the form gives it: in capitals), its own accounts show the new balance, and so
 * does the overview.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferPaymentTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theTransferItemOpensTheFormAndThePaymentIsBooked() throws IOException {
        MainActivity activity = bank.start();
        AppComponent component = ((BelletoApplication) activity.getApplication()).getAppComponent();
        app.di3.LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> app.di3.LoginSteps.accountRows(activity) == 2);
        BigDecimal shownBefore = shownBalance(activity);

        // The bar's transfer item opens the transfer screen.
        View transferItem = app.di3.LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer));
        transferItem.performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchBtn) != null);
        assertTrue(activity.findViewById(R.id.transferSearchBtn).isShown());
        assertTrue(activity.findViewById(R.id.transferPluginList).isShown());
        idleUntil(() -> activity.findViewById(R.id.transfer_overview_account_subtitle) != null);
        BigDecimal mainBefore = ownAccountBalance(activity);

        // A recipient chosen in the search opens the payment form on the transfer router.
        AtomicReference<Router> transfer = new AtomicReference<>();
        component.getEventBus().visitTree(true, false, done -> kotlin.Unit.INSTANCE, router -> {
            if (router instanceof PaymentInteractor) transfer.set(router);
            return router instanceof PaymentInteractor;
        });
        transfer.get().<PaymentScreen>node().openPayment(null, true);
        idleUntil(() -> activity.findViewById(R.id.paymentAmountInputView) != null);
        // A second choice replaces the form: the new one is attached, then the older one leaves.
        // (The transfer router's other children are its list plug-ins' routers.)
        Router firstForm = paymentForms(transfer.get()).get(0);
        transfer.get().<PaymentScreen>node().openPayment(null, true);
        idleUntil(() -> paymentForms(transfer.get()).size() == 1 && paymentForms(transfer.get()).get(0) != firstForm);
        assertEquals(1, paymentForms(transfer.get()).size());
        assertTrue(paymentForms(transfer.get()).get(0) != firstForm);
        assertEquals(1, forms(activity.getWindow().getDecorView()));

        BankSession session = BankSession.signIn();
        String customerId = session.firstCustomerId();
        String savingsIban = PaymentFormTest.fields(session, customerId, "iban").get(1);
        BigDecimal savingsBefore = new BigDecimal(PaymentFormTest.fields(session, customerId, "deposit").get(1));
        type(activity, R.id.paymentRecipientNameInputView, "Anna Ozola");
        type(activity, R.id.paymentRecipientIbanInputView, savingsIban);
        type(activity, R.id.paymentAmountInputView, "2.00");
        type(activity, R.id.paymentDescriptionInputView, "Savings");
        View execute = activity.findViewById(R.id.paymentExecuteButtonView);
        idleUntil(execute::isEnabled);
        execute.performClick();
        // The result comes back to the transfer screen: the form leaves it.
        idleUntil(() -> activity.findViewById(R.id.paymentAmountInputView) == null);

        assertEquals(savingsBefore.add(new BigDecimal("2.00")),
                new BigDecimal(PaymentFormTest.fields(session, customerId, "deposit").get(1)));
        assertTrue(activity.findViewById(R.id.transferSearchBtn).isShown());
        // The transfer screen tells of the payment: recipient, amount and currency.
        idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.payment_success_snackbar_title, "ANNA OZOLA", new BigDecimal("2.00"), "EUR"),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // "Between my accounts" shows the paying account's new balance.
        BigDecimal mainAfter = mainBefore.subtract(new BigDecimal("2.00"));
        idleUntil(() -> ownAccountBalance(activity).compareTo(mainAfter) == 0);
        assertEquals(0, ownAccountBalance(activity).compareTo(mainAfter));

        // Not in power saving, the payment ran as PaymentExecutionWorker's work.
        WorkManager workManager = WorkManager.getInstance(activity);
        idleUntil(() -> workInfos(workManager).size() == 1 && workInfos(workManager).get(0).getState().isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, workInfos(workManager).get(0).getState());
        // The overview shows the paying account's lower balance.
        app.di3.LoginSteps.navigationItem(activity, "Overview").performClick();
        idleUntil(() -> app.di3.LoginSteps.accountRows(activity) == 2
                && shownBalance(activity).equals(shownBefore.subtract(new BigDecimal("2.00"))));
    }

    /** The balance that the transfer screen's own accounts show for the first (the paying) account. */
    private static BigDecimal ownAccountBalance(Activity activity) {
        String summary = ((TextView) activity.findViewById(R.id.transfer_overview_account_subtitle)).getText().toString();
        return new BigDecimal(summary.split(" ")[0]);
    }

    private static java.util.List<WorkInfo> workInfos(WorkManager workManager) {
        try {
            return workManager.getWorkInfosByTag("com.belleto.mobile.data.transfer.payment.PaymentExecutionWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first account's balance as the overview's row shows it (its digits, two of them decimals). */
    private static BigDecimal shownBalance(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        TextView funds = null;
        for (int i = 0; funds == null; i++) funds = list.getChildAt(i).findViewById(R.id.availableFunds);
        return new BigDecimal(funds.getText().toString().replaceAll("[^0-9]", "")).movePointLeft(2);
    }

    /** The payment form routers among the transfer router's children. */
    private static java.util.List<Router> paymentForms(Router transfer) {
        java.util.List<Router> forms = new java.util.ArrayList<>();
        for (Router child : transfer.getChildren()) if (child instanceof payment.PaymentFormView) forms.add(child);
        return forms;
    }

    /** How many payment forms' amount fields the window holds. */
    private static int forms(View view) {
        int found = view.getId() == R.id.paymentAmountInputView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found += forms(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static void type(Activity activity, int field, String text) {
        EditText input = activity.findViewById(field);
        input.requestFocus();
        input.setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
