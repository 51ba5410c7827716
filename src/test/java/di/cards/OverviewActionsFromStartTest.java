package di.cards;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start, through the overview actions: the detailed overview of a savings account
 * offers its actions (a withdrawal, a top-up, a payment request; no repayment, which is for credit
 * accounts); the withdrawal opens the saving withdrawal, and a confirmed amount is withdrawn at the
 * bank and reported in the overview.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewActionsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aSavingsAccountsWithdrawActionWithdrawsAtTheBank() {
        MainActivity activity = bank.accountOpened(1);

        View decor = activity.getWindow().getDecorView();
        String withdraw = activity.getString(R.string.overview_actions_withdraw);
        idleUntil(() -> !shownTexts(decor, withdraw).isEmpty());
        assertEquals(1, shownTexts(decor, activity.getString(R.string.overview_actions_topup)).size());
        assertEquals(1, shownTexts(decor, activity.getString(R.string.overview_actions_request_money)).size());
        assertTrue(shownTexts(decor, activity.getString(R.string.overview_actions_repay)).isEmpty());

        shownTexts(decor, withdraw).get(0).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.prinevik_amount_input) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.prinevik_amount_input)).setText("120.50");
        idleUntil(() -> dialog.findViewById(R.id.prinevik_confirm).isEnabled());
        dialog.findViewById(R.id.prinevik_confirm).performClick();

        String withdrawn = activity.getString(R.string.saving_withdraw_success, "120.50 EUR");
        idleUntil(() -> !shownTexts(decor, withdrawn).isEmpty());
        assertEquals(1, shownTexts(decor, withdrawn).size());
    }
}
