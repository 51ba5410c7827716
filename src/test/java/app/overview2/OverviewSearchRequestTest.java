/*
 * Signs in with BankSession, gets an OverviewSearchApi from it, and calls buildOverviewSearch with
 * the keyword filter "rimi". The search helper asserts success and flattens the transactions of
 * every account in the response into one list. The test first fetches up to ten results and
 * expects two, both for Rimi Riga. It then fetches pages of one: the first page must hold the
 * first full result, and the page after that cursor must hold the second.
 */
package app.overview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import com.belleto.mobile.data.overview.search.OverviewSearchAccount;
import com.belleto.mobile.data.overview.search.OverviewSearchFilterData;
import com.belleto.mobile.data.overview.search.OverviewSearchResponse;
import com.belleto.mobile.data.overview.transaction.TransactionEdge;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import network.GraphQlResult;
import network.NetworkModulesKt;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The overview search's request: the keyword travels as the transactions' filter, so the
 * bank answers only the customer's matching transactions, and the next page starts after the
 * last one shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverviewSearchRequestTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * first is the page size; after is the cursor to continue from, or null for the first page.
     */
    private static List<TransactionEdge> search(OverviewSearchApi api, String customerId, int first, String after) {
        // A JSON mapper is built from the network module's adapters on each call; the final false
        // is passed through unchanged.
        GraphQlResult<OverviewSearchResponse> result = OverviewSearchRequestKt.buildOverviewSearch(api, customerId, first,
                after, new OverviewSearchFilterData("rimi"), NetworkModulesKt.buildJsonMapper(
                        NetworkModulesKt.defaultJsonAdapters(), NetworkModulesKt.typeAdapterPairs(),
                        NetworkModulesKt.graphQlPolymorphicFactories()), false).blockingGet();
        // On failure, the result's toString becomes the assertion message.
        assertTrue(result.toString(), result instanceof GraphQlResult.Success);
        List<TransactionEdge> edges = new ArrayList<>();
        // Accounts are walked in response order, so the cursors line up with the paged calls
        // below.
        for (OverviewSearchAccount account : ((GraphQlResult.Success<OverviewSearchResponse>) result).getValue().getAccountsList()) {
            edges.addAll(account.getAccountTransactionData().getTransactions());
        }
        return edges;
    }

    @Test
    public void theKeywordFiltersTheTransactionsAndTheNextPageFollowsTheLastShown() throws IOException {
        BankSession session = BankSession.signIn();
        OverviewSearchApi api = session.api(OverviewSearchApi.class);
        String customerId = session.firstCustomerId();

        List<TransactionEdge> all = search(api, customerId, 10, null);
        assertEquals(2, all.size());
        for (TransactionEdge edge : all) {
            assertEquals("Rimi Riga", edge.getNode().getCounterPartyName());
        }
        // With first = 1, the two pages must reproduce the full list one transaction at a time:
        // cursor 0, then cursor 1.
        List<TransactionEdge> firstPage = search(api, customerId, 1, null);
        List<TransactionEdge> nextPage = search(api, customerId, 1, firstPage.get(0).getCursor());
        assertEquals(all.get(0).getCursor(), firstPage.get(0).getCursor());
        assertEquals(all.get(1).getCursor(), nextPage.get(0).getCursor());
    }
}
