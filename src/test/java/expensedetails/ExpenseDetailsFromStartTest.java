package expensedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import bankserver.BankServer;
import com.belleto.mobile.app.overview.expenses.PeriodSelectionView;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import lv.belleto.mobile.R;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, the PFM expense details: for a customer who has taken the personal
 * finance onboarding, the overview totals' details open the expense details of this month (the
 * bank's statement totals of the period, with the PFM categories). The bank's first answer fails:
 * the screen tells of it with Retry, whose click asks again; a tap on last month in the month
 * selection shows last month's; back closes the details.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseDetailsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @BeforeClass
    public static void pfmOnboarded() throws IOException {
        bank.pfmOnboarded();
    }

    static View detailsButton(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.overview_plugin_list);
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        // the totals card comes last, after the offers
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.totals_details_button);
            if (button != null && button.getVisibility() == View.VISIBLE) return button;
        }
        return null;
    }

    @Test
    public void theTotalsDetailsShowThePeriodsExpensesAfterARetry() {
        MainActivity activity = bank.loggedIn();
        BankStandIn.idleUntil(() -> detailsButton(activity) != null);

        AtomicBoolean failed = new AtomicBoolean();
        BankServer.graphQlObserver = query -> {
            if (query.contains("forDateRange") && failed.compareAndSet(false, true)) {
                throw new IllegalStateException("the bank is down");
            }
        };
        try {
            detailsButton(activity).performClick();
            BankStandIn.idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
            TextView retry = activity.findViewById(com.google.android.material.R.id.snackbar_action);
            assertEquals(activity.getString(R.string.retry), retry.getText().toString());
            retry.performClick();
        } finally {
            BankServer.graphQlObserver = null;
        }

        TextView total = activity.findViewById(R.id.total_expenses);
        BankStandIn.idleUntil(() -> total.getText().length() > 0);
        // the bank tells spending as a negative amount
        assertEquals(app.tornetia.OverviewExpensesFromStartTest.expectedMonthExpenses(),
                total.getText().toString().replace("-", ""));
        RecyclerView categories = activity.findViewById(R.id.categories_list);
        assertTrue(categories.getAdapter().getItemCount() > 0);

        // a tap on last month's column of the month selection (the last six months, this one last)
        PeriodSelectionView months = activity.findViewById(R.id.period_selection);
        float lastMonth = months.getWidth() * 4.5f / 6;
        long now = SystemClock.uptimeMillis();
        months.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, lastMonth, 10, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, lastMonth, 10, 0));
        String lastMonthsExpenses = app.tornetia.OverviewExpensesFromStartTest.expectedMonthExpenses(1);
        BankStandIn.idleUntil(() -> lastMonthsExpenses.equals(total.getText().toString().replace("-", "")));
        assertEquals(lastMonthsExpenses, total.getText().toString().replace("-", ""));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.categories_list) == null);
        assertNull(activity.findViewById(R.id.total_expenses));
    }
}
