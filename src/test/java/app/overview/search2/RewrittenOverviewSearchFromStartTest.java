package app.overview.search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.view.View;
import android.widget.EditText;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8 from the start with the default settings, the rewritten overview search
 * (feature_overview_search_rewrite): the statement's search row opens it; a keyword lists the
 * bank's matching transactions (the remote search plug-in), and a click on one opens its details.
 * Back on the search, an empty input lists the remembered keywords (the history plug-in), whose
 * tap searches again.
 */
@RunWith(RobolectricTestRunner.class)
public class RewrittenOverviewSearchFromStartTest {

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
    public void aKeywordListsTheMatchingTransactionsOneOpensItsDetailsAndTheKeywordIsRemembered() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.di3.LoginSteps.openAccount(activity, 20_000, 0);
        idleUntil(() -> activity.findViewById(R.id.search_view) != null && activity.findViewById(R.id.search_view).isShown());
        activity.findViewById(R.id.search_view).performClick();
        idleUntil(() -> activity.findViewById(R.id.input) != null && activity.findViewById(R.id.input).isShown());

        EditText input = activity.findViewById(R.id.input);
        input.setText("rimi");
        View results = activity.findViewById(R.id.resultsView);
        idleUntil(() -> shownTexts(results, "Rimi Riga").size() == 2);
        assertEquals(1, shownTexts(results, "-54.20 EUR").size());
        ((View) shownTexts(results, "-47.35 EUR").get(0).getParent().getParent()).performClick();
        idleUntil(() -> activity.findViewById(R.id.transaction_details_plugin_list) != null
                && activity.findViewById(R.id.transaction_details_plugin_list).isShown());
        View details = activity.findViewById(R.id.transaction_details_plugin_list);
        idleUntil(() -> !shownTexts(details, "Rimi Riga").isEmpty());
        assertFalse(shownTexts(details, "Rimi Riga").isEmpty());

        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.input) != null && activity.findViewById(R.id.input).isShown());
        EditText searchInput = activity.findViewById(R.id.input);
        View searchResults = activity.findViewById(R.id.resultsView);
        searchInput.setText("");
        idleUntil(() -> shownTexts(searchResults, "rimi").size() == 1);
        ((View) shownTexts(searchResults, "rimi").get(0).getParent()).performClick();
        idleUntil(() -> "rimi".equals(searchInput.getText().toString()));
        assertEquals("rimi", searchInput.getText().toString());
    }
}
