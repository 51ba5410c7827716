package pelrenix;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.di3.BankStandIn;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The credit limit (CreditLimit), from the start: the company customer chosen in the profile's
 * customer selection, its account with a credit limit (a credit account) opens its detailed overview,
 * whose repay action opens the credit limit's details with the credit used (none: its funds cover it).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aCreditAccountsRepayActionShowsTheCreditLimit() {
        MainActivity activity = bank.loggedIn();
        View decor = activity.getWindow().getDecorView();
        idleUntil(() -> ProfileTest.profileToolbar(decor) != null);
        ProfileTest.profileToolbar(decor).getMenu().performIdentifierAction(R.id.menu_action_profile, 0);
        idleUntil(() -> activity.findViewById(R.id.customer_selection) != null
                && ProfileTest.rowOf(activity.findViewById(R.id.customer_selection), "Ozola Design SIA") != null);
        ProfileTest.rowOf(activity.findViewById(R.id.customer_selection), "Ozola Design SIA").performClick();
        idleUntil(() -> accountRow(activity) != null);
        accountRow(activity).performClick();

        String repay = activity.getString(R.string.overview_actions_repay);
        idleUntil(() -> !shownTexts(decor, repay).isEmpty());
        shownTexts(decor, repay).get(0).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.credit_limit_details_used_credit_limit) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.credit_limit_details_used_credit_limit))
                        .getText().length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0.00 EUR", ((TextView) dialog.findViewById(R.id.credit_limit_details_used_credit_limit)).getText().toString());
    }

    /** The company's one account row on its overview, or null while the overview shows another count. */
    private static View accountRow(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        View row = null;
        int rows = 0;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.accountName) != null) {
                row = list.getChildAt(i);
                rows++;
            }
        }
        return rows == 1 ? row : null;
    }
}
