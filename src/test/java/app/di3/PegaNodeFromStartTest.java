package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.locale.Language;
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
 * From the start, the bank's offers (Pega): after a login the customer's Pega node queries the
 * bank's offers for the selected navigation item (the overview), and the overview's middle container
 * shows its offer's card; the card's decline removes it, and the bank offers it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class PegaNodeFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static View offerCard(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.offer_header) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theOverviewShowsTheBanksOfferUntilItIsDeclined() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> offerCard(activity) != null);

        View card = offerCard(activity);
        assertEquals("Travel insurance", ((TextView) card.findViewById(R.id.offer_header)).getText().toString());
        assertEquals("Find out more", ((TextView) card.findViewById(R.id.offer_positive_button)).getText().toString());
        TextView decline = card.findViewById(R.id.offer_negative_button);
        assertEquals("Not now", decline.getText().toString());

        decline.performClick();
        MainLooperWait.idleUntil(30_000, () -> offerCard(activity) == null);

        PegaRepository offers = LoginSteps.component().pegaRepositoryProvider.get();
        offers.observeSession(PegaTouchpoint.OVERVIEW, "another-session", Language.EN).blockingGet();
        assertTrue(offers.observeOffers(PegaTouchpoint.OVERVIEW, PegaContainerType.MIDDLE).blockingFirst().isEmpty());
    }
}
