package app.overview.search3;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.view.View;
import android.widget.EditText;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, the overview search (with the rewritten search off): the statement's search
 * row opens it; a keyword lists the bank's matching transactions, and a click on one opens its
 * details. Back on the search, an empty input lists the stored search history (FenteRaInteractorImpl),
 * whose keyword a tap searches again.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewSearchFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aKeywordListsTheMatchingTransactionsOneOpensItsDetailsAndTheKeywordIsRemembered() {
        MainActivity activity = bank.start();
        q8.e_2.j().s(Collections.singletonMap("feature_overview_search_rewrite", false));
        app.di3.LoginSteps.openAccount(activity, 30_000, 0);
        searchRimiAndOpenOne(activity);
        idleUntil(() -> activity.findViewById(R.id.transaction_details_list) != null
                && activity.findViewById(R.id.transaction_details_list).isShown());
        View details = (View) activity.findViewById(R.id.transaction_details_list).getParent().getParent();
        // Its description (Groceries) is the list's last row, below the screen's fold here.
        idleUntil(() -> !shownTexts(details, "Rimi Riga").isEmpty());
        assertFalse(shownTexts(details, "Rimi Riga").isEmpty());

        rimiSearchedAgainFromTheHistory(activity);
    }

    /**
     * The statement's search row opens the search; "rimi" lists the bank's two Rimi Riga
     * transactions, and a click opens the one of -47.35 EUR.
     */
    public static void searchRimiAndOpenOne(MainActivity activity) {
        idleUntil(() -> activity.findViewById(R.id.search_view) != null && activity.findViewById(R.id.search_view).isShown());
        activity.findViewById(R.id.search_view).performClick();
        idleUntil(() -> activity.findViewById(R.id.input) != null && activity.findViewById(R.id.input).isShown());

        EditText input = activity.findViewById(R.id.input);
        input.setText("rimi");
        View results = activity.findViewById(R.id.resultsView);
        idleUntil(() -> shownTexts(results, "Rimi Riga").size() == 2);
        assertEquals(1, shownTexts(results, "-54.20 EUR").size());
        ((View) shownTexts(results, "-47.35 EUR").get(0).getParent().getParent()).performClick();
    }

    /** Back on the search, an empty input lists the remembered keyword, whose tap searches it again. */
    public static void rimiSearchedAgainFromTheHistory(MainActivity activity) {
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
