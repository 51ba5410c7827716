package app.factories.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.app.Dialog;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;
import app.factories.authentication.BankSession;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import paymentflow.PaymentFormTest;
import paymentflow.PaymentConfirmationTest;

/**
 * Job 10 from the start, a payment to an own account: the savings account's top-up action opens
 * the amount sheet over the customer's other account, and the amount entered is paid at the bank
 * from that account and reported in the overview.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentToOwnAccountFromStartTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private static void idleUntil(BooleanSupplier done) {
        app.di3.MainLooperWait.idleUntil(20_000, done);
    }

    @Test
    public void theTopUpActionPaysTheAmountFromTheOtherAccount() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The payment runs at once (power saving) on WorkManager, which its startup provider starts on a device.
        shadowOf(activity.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        PaymentConfirmationTest.workManager(activity.getApplication());
        app.di3.LoginSteps.openAccount(activity, 20_000, 1);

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
        ((EditText) dialog.findViewById(R.id.payment_to_own_account_amount)).setText("25");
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
