package app.database.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.db.d4_2;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.factory.interactor.StatementMonthExpenses;
import functional.util.LocalDateRange;
import functional.util.QueryResult;
import functional.util.Present;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import kotlin.ranges.IntRange;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

/**
 * Statement: the statement repository the app builds (StatementFactory over the statement
 * API) fetches the customer's totals from the bank's stand-in into the statement tables, as
 * AppDatabaseSchema creates them, and reads them back: the months' expenses and one period's
 * expenses by category. Anna's private customer spent 237.25 and earned 2150.00 in the last 40 days;
 * the bank tells spending as negative amounts (the overview shows their absolute value).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatementRepositoryTest {

    private static final BigDecimal SPENT = new BigDecimal("-237.25");

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    private static BankSession session;
    private static String customerId;

    private DefaultStatementRepository statements;

    @BeforeClass
    public static void signIn() throws IOException {
        session = BankSession.signIn();
        customerId = session.firstCustomerId();
    }

    @Before
    public void openDatabase() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        statements = StatementFactory.newInstance(session.api(StatementApi.class));
    }

    @Test
    public void monthlyTotalsAreStoredAndReadBackPerMonth() {
        assertTrue(statements.getStatementSummary(customerId, 3).blockingGet() instanceof QueryResult.Success);

        List<StatementMonthExpenses> months = ((Present<List<StatementMonthExpenses>>)
                statements.getMonthlyExpenses(customerId, 3).blockingFirst()).getValue();
        assertEquals(3, months.size());
        BigDecimal spent = BigDecimal.ZERO;
        for (StatementMonthExpenses month : months) {
            assertEquals(1, month.getMonth().getDayOfMonth());
            spent = spent.add(month.getExpenses().getAmount());
        }
        assertEquals(0, SPENT.compareTo(spent));
        // The three months before this one are not all stored (the current one is).
        assertEquals(false, statements.isStatementAvailable(customerId, new IntRange(1, 3)).blockingGet());
        assertEquals(true, statements.isStatementAvailable(customerId, new IntRange(1, 2)).blockingGet());
    }

    @Test
    public void aPeriodsExpensesComeByCategoryAndAFetchAgainReplacesThem() {
        LocalDate today = LocalDate.now();
        LocalDateRange period = new LocalDateRange(today.minusDays(60), today);
        statements.getStatement(customerId, period).blockingGet();
        statements.getStatement(customerId, period).blockingGet();

        Object detailed = ((Present<?>) statements.getDetailedExpenses(customerId, period).blockingFirst()).getValue();
        app.factory.interactor.StatementDetailedExpenses expenses = (app.factory.interactor.StatementDetailedExpenses) detailed;
        assertEquals(0, SPENT.compareTo(expenses.getTotalExpenses().getAmount()));
        assertEquals(0, new BigDecimal("2150.00").compareTo(expenses.getTotalIncome().getAmount()));
        BigDecimal byCategory = BigDecimal.ZERO;
        for (app.factory.interactor.ExpenseCategory category : expenses.getExpenseCategories()) {
            byCategory = byCategory.add(category.getExpenses().getAmount());
        }
        assertEquals(0, SPENT.compareTo(byCategory));
    }
}
