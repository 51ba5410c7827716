package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.domain.UrlComponents;
import app.locale.Language;
import app.pega2.PegaOffer;
import app.pega2.PegaRepository;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.pega.PegaActionType;
import com.belleto.mobile.business.pega.PegaContainerType;
import com.belleto.mobile.business.pega.PegaTouchpoint;
import functional.util.Either;
import functional.util.QueryResult;
import java.util.Collections;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bank's offers (Pega), through the repository that the app component binds after a login:
 * a session's query stores the bank's offers for a touchpoint, which its container then shows; a new
 * session's query replaces them; an accepted offer leaves the store and the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class PegaOffersTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aSessionsOffersShowUntilAcceptedAndANewSessionQueriesAgain() {
        MainActivity activity = bank.loggedIn();
        // The customer's Pega node has queried the overview's offers: the middle container's card shows.
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null
                && activity.findViewById(R.id.overview_plugin_list).findViewById(R.id.offer_header) != null);
        PegaRepository offers = LoginSteps.component().pegaRepositoryProvider.get();

        assertEquals(QueryResult.Success.INSTANCE, offers.observeSession(PegaTouchpoint.OVERVIEW, "session-1", Language.EN).blockingGet());
        List<PegaOffer> shown = offers.observeOffers(PegaTouchpoint.OVERVIEW, PegaContainerType.TOP).blockingFirst();
        assertEquals(1, shown.size());
        assertEquals("Save for your goals", shown.get(0).getHeader());
        assertEquals("Travel insurance", offers.observeOffers(PegaTouchpoint.OVERVIEW, PegaContainerType.MIDDLE)
                .blockingFirst().get(0).getHeader());
        // Its link is an internet-bank page (under the bank's address): opened in the app, by its path.
        assertEquals(new Either.Left<>(new UrlComponents("/savings", Collections.emptyMap(), null)),
                offers.observeSessionId(shown.get(0).getInteractionId()).blockingGet());

        // A new session asks the bank again: its offers take the place of the stored ones.
        assertEquals(QueryResult.Success.INSTANCE, offers.observeSession(PegaTouchpoint.OVERVIEW, "session-2", Language.EN).blockingGet());
        shown = offers.observeOffers(PegaTouchpoint.OVERVIEW, PegaContainerType.TOP).blockingFirst();
        assertEquals(1, shown.size());

        // An accepted offer leaves the store at once, and the bank offers it no more.
        offers.registerAction(shown.get(0).getInteractionId(), PegaActionType.POSITIVE).blockingAwait();
        assertTrue(offers.observeOffers(PegaTouchpoint.OVERVIEW, PegaContainerType.TOP).blockingFirst().isEmpty());
        assertEquals(QueryResult.Success.INSTANCE, offers.observeSession(PegaTouchpoint.OVERVIEW, "session-3", Language.EN).blockingGet());
        assertTrue(offers.observeOffers(PegaTouchpoint.OVERVIEW, PegaContainerType.TOP).blockingFirst().isEmpty());
    }
}
