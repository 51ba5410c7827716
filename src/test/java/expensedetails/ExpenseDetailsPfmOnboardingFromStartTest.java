package expensedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, the PFM expense details for a customer who may take the personal finance
 * onboarding but has not: the details offer the onboarding over them, and its consent (the
 * customer onboarded at the bank) closes it and shows this month's expenses.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseDetailsPfmOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theDetailsOfferThePfmOnboardingFirst() {
        MainActivity activity = bank.loggedIn();
        BankStandIn.idleUntil(() -> ExpenseDetailsFromStartTest.detailsButton(activity) != null);

        ExpenseDetailsFromStartTest.detailsButton(activity).performClick();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.consent_btn) != null);
        activity.findViewById(R.id.consent_btn).performClick();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.consent_btn) == null);
        assertNull(activity.findViewById(R.id.consent_btn));

        TextView total = activity.findViewById(R.id.total_expenses);
        BankStandIn.idleUntil(() -> total.getText().length() > 0);
        assertEquals(app.tornetia.OverviewExpensesFromStartTest.expectedMonthExpenses(),
                total.getText().toString().replace("-", ""));
    }
}
