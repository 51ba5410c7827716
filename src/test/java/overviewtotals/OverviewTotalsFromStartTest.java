package overviewtotals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common2.ParcelableMoney;
import app.database.mapping.PeriodStatementTotalsData;
import app.database.mapping.StatementApi;
import app.database.mapping.StatementFactory;
import app.db.PeriodStatementTotalsInserter;
import app.db.d4_2;
import app.di.auth2.ExpensesGraphInput;
import app.di.auth2.MonthExpenses;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.factory.interactor.StatementMonthExpenses;
import app.factory.interactor.StatementRepository;
import app.feature3.FeatureRepository;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.app.overview.plugins.totals.ExpensesGraphView;
import com.belleto.mobile.business.customer.CustomerType;
import com.belleto.mobile.business.overview.plugins.totals.OverviewTotalsInteractorImpl;
import functional.util.Present;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.Month;

/**
 * From the start, the overview's totals: after the login the combined overview's totals card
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

    /**
     * A customer back after three months has the totals of months 3 to 5 stored, not month 2: the
     * totals' load (OverviewTotalsInteractorImpl.loadExpenses) fetches the six months again, so the
     * average of the five months before this one is taken over all five.
     */
    @Test
    @Config(application = Application.class)
    public void aMonthMissingFromTheStoredTotalsIsFetched() throws IOException {
        BankSession session = BankSession.signIn();
        String customerId = session.firstCustomerId();
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        StatementRepository statements = StatementFactory.newInstance(session.api(StatementApi.class));
        org.threeten.bp.LocalDate thisMonth = org.threeten.bp.LocalDate.now().withDayOfMonth(1);
        List<PeriodStatementTotalsData> stored = new ArrayList<>();
        for (int monthsAgo = 3; monthsAgo <= 5; monthsAgo++) {
            org.threeten.bp.LocalDate start = thisMonth.minusMonths(monthsAgo);
            stored.add(new PeriodStatementTotalsData(null, customerId, start, start.plusMonths(1).minusDays(1), 1L,
                    BigDecimal.ZERO, BigDecimal.ZERO, "EUR"));
        }
        PeriodStatementTotalsInserter.BatchInsertOnSubscribe.of(stored).insertAll();

        new OverviewTotalsInteractorImpl(statements, unused(CustomerListView.class), unused(FeatureRepository.class),
                new SelectedCustomer(customerId, "Anna Ozola", CustomerType.PRIVATE)).loadExpenses().blockingGet();

        List<StatementMonthExpenses> months = ((Present<List<StatementMonthExpenses>>)
                statements.getMonthlyExpenses(customerId, 6).blockingFirst()).getValue();
        assertEquals(6, months.size());
    }

    /**
     * The totals' graph, given three months while off the screen (its list row recycled and bound
     * again), draws them when it is back at the same size: a touch on a month point is taken, where
     * the empty graph it showed before takes none.
     */
    @Test
    @Config(application = Application.class)
    public void monthsGivenWhileTheGraphIsOffTheScreenAreTheOnesItShowsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        activity.setContentView(row);
        ExpensesGraphView graph = new ExpensesGraphView(activity);
        row.addView(graph, new FrameLayout.LayoutParams(600, 300));
        graph.setInput(ExpensesGraphInput.Companion.getEMPTY());
        shadowOf(Looper.getMainLooper()).idle();

        row.removeView(graph);
        List<MonthExpenses> months = new ArrayList<>();
        for (Month month : new Month[] {Month.JANUARY, Month.FEBRUARY, Month.MARCH}) {
            months.add(new MonthExpenses(month, new ParcelableMoney(BigDecimal.valueOf(100L * month.getValue()), "EUR")));
        }
        graph.setInput(ExpensesGraphInput.Companion.create(new BigDecimal("200"), months));
        row.addView(graph, new FrameLayout.LayoutParams(600, 300));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(graph.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 150, 0)));
    }

    /** What the totals' load does not ask for. */
    private static <T> T unused(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(OverviewTotalsFromStartTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                }));
    }
}
