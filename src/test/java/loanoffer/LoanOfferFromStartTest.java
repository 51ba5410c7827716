package loanoffer;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, the loan offer: after a login the combined overview lists, beside the
 * accounts, the small loan that the bank offers the customer (as large as the income of the last 90
 * days in whole hundreds: the salary of 2,150.00 gives 2,100.00).
 */
@RunWith(RobolectricTestRunner.class)
public class LoanOfferFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static TextView offerTitle(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.overview_loan_offer_title);
            if (title != null) return title;
        }
        return null;
    }

    @Test
    public void theOverviewShowsTheBanksSmallLoanOffer() {
        MainActivity activity = bank.loggedIn();
        app.di3.MainLooperWait.idleUntil(30_000, () -> offerTitle(activity) != null);

        assertEquals("You can borrow up to 2 100.00 EUR", offerTitle(activity).getText().toString());
    }
}
