package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.pega2.PegaRepository;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.pega.PegaContainerType;
import com.belleto.mobile.business.pega.PegaTouchpoint;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, the overview's top offers: after a login the customer's Pega node queries
 * the bank's offers for the overview, and the overview's top container (topoffers.TopOffersComponentImpl,
 * first in its list) shows the bank's top offer; its acceptance opens the offer's page and removes
 * it, at the bank too (its decline: TopOfferDeclineFromStartTest, with a bank of its own, as each
 * acts on the customer's only top offer).
 */
@RunWith(RobolectricTestRunner.class)
public class TopOffersFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** The top offer's card, at the top of the overview's list (scrolled there). */
    private static View topOffer(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.overview_plugin_list);
        if (list != null) list.scrollToPosition(0);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.topOfferBody) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The overview's top offer, after a login; the card's button with the given id is clicked. */
    static MainActivity shownThenClicked(BankStandIn bank, int button, String text) {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(BankStandIn.WAIT, () -> topOffer(activity) != null);
        View card = topOffer(activity);
        assertEquals("Set aside a share of every salary automatically.",
                ((TextView) card.findViewById(R.id.topOfferBody)).getText().toString());
        TextView action = card.findViewById(button);
        assertEquals(text, action.getText().toString());
        action.performClick();
        MainLooperWait.idleUntil(BankStandIn.WAIT, () -> topOffer(activity) == null);
        return activity;
    }

    static boolean bankOffersNoTopOffer() {
        PegaRepository offers = LoginSteps.component().pegaRepositoryProvider.get();
        offers.observeSession(PegaTouchpoint.OVERVIEW, "another-session", app.locale.Language.EN).blockingGet();
        return offers.observeOffers(PegaTouchpoint.OVERVIEW, PegaContainerType.TOP).blockingFirst().isEmpty();
    }

    /** The address of a page that the app has opened since the last call, or null. */
    static String openedPage(MainActivity activity) {
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) return next.getDataString();
        }
        return null;
    }

    @Test
    public void theAcceptedTopOfferOpensItsPageAndLeaves() {
        MainActivity activity = shownThenClicked(bank, R.id.topOfferPositiveButton, "Find out more");

        String[] page = new String[1];
        MainLooperWait.idleUntil(BankStandIn.WAIT, () -> (page[0] = openedPage(activity)) != null);
        assertTrue(page[0], page[0].contains("savings"));
        assertTrue(bankOffersNoTopOffer());
    }
}
