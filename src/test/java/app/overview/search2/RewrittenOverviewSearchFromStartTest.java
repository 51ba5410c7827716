package app.overview.search2;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertFalse;
import static app.overview.search3.OverviewSearchFromStartTest.rimiSearchedAgainFromTheHistory;
import static app.overview.search3.OverviewSearchFromStartTest.searchRimiAndOpenOne;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.view.View;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start with the default settings, the rewritten overview search
 * (feature_overview_search_rewrite): the statement's search row opens it; a keyword lists the
 * bank's matching transactions (the remote search plug-in), and a click on one opens its details.
 * Back on the search, an empty input lists the remembered keywords (the history plug-in), whose
 * tap searches again.
 */
@RunWith(RobolectricTestRunner.class)
public class RewrittenOverviewSearchFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aKeywordListsTheMatchingTransactionsOneOpensItsDetailsAndTheKeywordIsRemembered() {
        MainActivity activity = bank.accountOpened(0);
        searchRimiAndOpenOne(activity);
        idleUntil(() -> activity.findViewById(R.id.transaction_details_plugin_list) != null
                && activity.findViewById(R.id.transaction_details_plugin_list).isShown());
        View details = activity.findViewById(R.id.transaction_details_plugin_list);
        idleUntil(() -> !shownTexts(details, "Rimi Riga").isEmpty());
        assertFalse(shownTexts(details, "Rimi Riga").isEmpty());

        rimiSearchedAgainFromTheHistory(activity);
    }
}
