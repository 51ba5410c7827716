package transfer.search2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.db.d4_2;
import com.belleto.mobile.business.transfer.search.TransferSearchResult;
import com.belleto.mobile.business.transfer.search.history.TransferHistorySearchInteractorImpl;
import io.reactivex.observers.TestObserver;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The transfer search's history, stored in transfer_search_keyword: a keyword searched
 * again is counted in its one row, and the five top keywords come most searched first, ties going
 * to the most recently searched. The history plug-in stores what was typed when a result is chosen,
 * and shows the history only while the input is blank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferSearchKeywordRepositoryTest {

    @Test
    public void searchesAreCountedPerKeywordAndTheTopFiveComeMostSearchedThenMostRecentFirst() throws InterruptedException {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        TransferSearchKeywordRepository history = SearchKeywordFactory.newSearchStore();

        for (String keyword : List.of("janis", "rimi", "janis", "rimi", "janis", "b1", "b2", "b3", "b4")) {
            history.loadAccount(keyword).blockingAwait();
            Thread.sleep(5);
        }

        assertEquals(List.of("janis", "rimi", "b4", "b3", "b2"), history.observeTopSearchKeywords().blockingFirst());
    }

    @Test
    public void aChosenResultStoresTheTypedTextWhichShowsOnlyWhileTheInputIsBlank() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        TransferHistorySearchInteractorImpl history = new TransferHistorySearchInteractorImpl(SearchKeywordFactory.newSearchStore());
        // the history is read on the io scheduler: each step waits for what it shows
        TestObserver<List<TransferSearchResult>> shown = history.observeRecentSearches().test().awaitCount(1);

        history.removeRecentSearch(" janis ").blockingAwait();
        shown.awaitCount(2);
        history.onResultSelected(new TransferSearchResult(2, TransferSearchResult.ResultType.SEARCH_RESULT,
                "Janis Berzins", "LV00TEST0000000000001", null, null, null, null, null), "");
        history.removeRecentSearch("").blockingAwait();

        long until = System.currentTimeMillis() + 5_000;
        while (shown.values().get(shown.valueCount() - 1).isEmpty() && System.currentTimeMillis() < until) {
            shown.awaitCount(shown.valueCount() + 1, TestObserver.TestWaitStrategy.SLEEP_10MS, 100);
        }
        List<TransferSearchResult> last = shown.values().get(shown.valueCount() - 1);
        assertEquals(1, last.size());
        assertEquals("janis", last.get(0).getDescription());
        assertEquals(TransferSearchResult.ResultType.HISTORICAL_INPUT, last.get(0).getType());
        assertEquals(Collections.emptyList(), shown.values().get(1));
    }
}
