package app.di3;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: the overview's top offer declined leaves, at the bank too, and opens no page. */
@RunWith(RobolectricTestRunner.class)
public class TopOfferDeclineFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theDeclinedTopOfferLeaves() {
        MainActivity activity = TopOffersFromStartTest.shownThenClicked(bank, R.id.topOfferNegativeButton, "Not now");

        assertTrue(TopOffersFromStartTest.bankOffersNoTopOffer());
        assertNull(TopOffersFromStartTest.openedPage(activity));
    }
}
