package app.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.di3.BankStandIn;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the start, the overview's expenses: for a customer who has taken the personal finance
 * onboarding, the combined overview shows this month's spending (the bank's statement of the month)
 * with its category graph, and its details button opens the personal finance screen, or, with the
 * PFM details off, the internet bank's transactions page.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewExpensesFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @BeforeClass
    public static void pfmOnboarded() throws IOException {
        bank.pfmOnboarded();
    }

    @After
    public void pfmDetailsBackOn() {
        q8.e_2.j().s(java.util.Collections.singletonMap("feature_pfm_details", true));
    }

    private static View expensesRow(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView expenses = list.getChildAt(i).findViewById(R.id.expensesTextView);
            if (expenses != null && expenses.getText().length() > 0) return list.getChildAt(i);
        }
        return null;
    }

    /** The private customer's card spending of the seed (days ago, amount) that falls in this month. */
    public static String expectedMonthExpenses() {
        return expectedMonthExpenses(0);
    }

    /** The same for the month that many months before this one. */
    public static String expectedMonthExpenses(int monthsBefore) {
        java.time.YearMonth month = java.time.YearMonth.now(ZoneOffset.UTC).minusMonths(monthsBefore);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        BigDecimal total = BigDecimal.ZERO;
        Object[][] spending = {{33, "54.20"}, {26, "41.80"}, {19, "68.90"}, {12, "47.35"}, {5, "25.00"}};
        for (Object[] line : spending) {
            if (java.time.YearMonth.from(today.minusDays((Integer) line[0])).equals(month)) {
                total = total.add(new BigDecimal((String) line[1]));
            }
        }
        return total.setScale(2).toPlainString() + " EUR";
    }

    @Test
    public void theOverviewShowsThisMonthsExpensesAndTheirDetails() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> expensesRow(activity) != null && expectedMonthExpenses().equals(
                ((TextView) expensesRow(activity).findViewById(R.id.expensesTextView)).getText().toString()));

        View row = expensesRow(activity);
        assertNotNull(row);
        assertEquals(expectedMonthExpenses(),
                ((TextView) row.findViewById(R.id.expensesTextView)).getText().toString());
        // the graph draws the month's categories (the bank tells spending as negative amounts)
        MainLooperWait.idleUntil(5_000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers
                .getField(row.findViewById(R.id.graphView), "drawItems")).isEmpty());
        assertTrue(!((java.util.List<?>) org.robolectric.util.ReflectionHelpers
                .getField(row.findViewById(R.id.graphView), "drawItems")).isEmpty());

        row.findViewById(R.id.detailsButtonView).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.pfmRecyclerView) != null);
        assertNotNull(activity.findViewById(R.id.pfmRecyclerView));
    }

    @Test
    public void withThePfmDetailsOffTheDetailsOpenTheInternetBanksTransactions() {
        q8.e_2.j().s(java.util.Collections.singletonMap("feature_pfm_details", false));
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> expensesRow(activity) != null);

        expensesRow(activity).findViewById(R.id.detailsButtonView).performClick();
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        String redirect = opened[0].getData().getQueryParameter("redirect_uri");
        assertTrue(redirect, redirect.startsWith(bank.url() + "/private/d2d/accounts/transactions?language=ENG&customer="));
    }
}
