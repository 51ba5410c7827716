package transfer.search2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.db.d4_2;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The transfer search's history (job 10), stored in transfer_search_keyword: a keyword searched
 * again is counted in its one row, and the five top keywords come most searched first, ties going
 * to the most recently searched.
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
}
