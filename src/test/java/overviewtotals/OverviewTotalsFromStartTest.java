package overviewtotals;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7 from the start, the overview's totals: after the login the combined overview's totals card
 * shows this month's spending and the average spending of the five months before it, from the
 * months' totals that the bank's statement gives.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewTotalsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static String text(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.overview_plugin_list);
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) return ((TextView) view).getText().toString();
        }
        return null;
    }

    @Test
    public void theOverviewShowsThisMonthsAndTheAverageExpenses() {
        // the private customer's spending of the seed (days ago, amount), by month
        YearMonth thisMonth = YearMonth.from(LocalDate.now(ZoneOffset.UTC));
        BigDecimal current = new BigDecimal("0.00");
        BigDecimal past = new BigDecimal("0.00");
        Object[][] spending = {{33, "54.20"}, {26, "41.80"}, {19, "68.90"}, {12, "47.35"}, {5, "25.00"}};
        for (Object[] line : spending) {
            boolean now = YearMonth.from(LocalDate.now(ZoneOffset.UTC).minusDays((Integer) line[0])).equals(thisMonth);
            BigDecimal amount = new BigDecimal((String) line[1]);
            if (now) current = current.add(amount); else past = past.add(amount);
        }
        String expectedThisMonth = current.toPlainString() + " EUR";
        String expectedAverage = past.divide(BigDecimal.valueOf(5), RoundingMode.HALF_EVEN).toPlainString() + " EUR";

        MainActivity activity = bank.loggedIn();
        BankStandIn.idleUntil(() -> expectedAverage.equals(text(activity, R.id.totals_average_expenses)));

        assertEquals(expectedThisMonth, text(activity, R.id.totals_this_month_expenses));
        assertEquals(expectedAverage, text(activity, R.id.totals_average_expenses));
    }
}
