package app.factories.network;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.app.Dialog;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.math.BigDecimal;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import paymentflow.PaymentFormTest;
import paymentflow.PaymentConfirmationTest;

/**
 * From the start, a payment to an own account: the savings account's top-up action opens
 * the amount sheet over the customer's other account, and the amount entered is paid at the bank
 * from that account and reported in the overview.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentToOwnAccountFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theTopUpActionPaysTheAmountFromTheOtherAccount() throws IOException {
        MainActivity activity = bank.start();
        // The payment runs at once (power saving).
        shadowOf(activity.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        app.di3.LoginSteps.openAccount(activity, 30_000, 1);

        View decor = activity.getWindow().getDecorView();
        String topUp = activity.getString(R.string.overview_actions_topup);
        idleUntil(() -> !shownTexts(decor, topUp).isEmpty());
        BankSession session = BankSession.signIn();
        String customerId = session.firstCustomerId();
        BigDecimal savingsBefore = new BigDecimal(PaymentFormTest.fields(session, customerId, "deposit").get(1));
        shownTexts(decor, topUp).get(0).performClick();

        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.payment_to_own_account_amount) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.payment_to_own_account_amount);
        View transfer = dialog.findViewById(R.id.payment_to_own_account_transfer_btn);
        // A cleared field is no amount: the transfer is disabled, and the amount typed next counts.
        amount.setText("2");
        idleUntil(transfer::isEnabled);
        amount.setText("");
        idleUntil(() -> !transfer.isEnabled());
        assertFalse(transfer.isEnabled());
        amount.setText("25");
        idleUntil(() -> dialog.findViewById(R.id.payment_to_own_account_transfer_btn).isEnabled());
        dialog.findViewById(R.id.payment_to_own_account_transfer_btn).performClick();

        String transferred = activity.getString(R.string.transfer_to_own_account_success, "25.00 EUR");
        idleUntil(() -> !shownTexts(decor, transferred).isEmpty());
        assertEquals(1, shownTexts(decor, transferred).size());
        assertFalse(dialog.isShowing());
        assertEquals(savingsBefore.add(new BigDecimal("25")),
                new BigDecimal(PaymentFormTest.fields(session, customerId, "deposit").get(1)));
    }
}
