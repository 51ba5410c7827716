package feature.featurediscovery;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.view.View;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feature discovery overlays, from the start: after a login the logged-in session's
 * discovery node shows the customer selection's discovery over the overview's profile item; a tap
 * marks it seen and removes it, and the transfer item's screen then shows the payment request's
 * discovery (asked for when the transfer screen opens) over its payment request button.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureDiscoveryFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theDiscoveriesShowOneAtATimeUntilTapped() {
        MainActivity activity = bank.loggedIn();
        View decor = activity.getWindow().getDecorView();
        String customers = activity.getString(R.string.customer_selection_feature_discovery_title);
        idleUntil(() -> activity.findViewById(R.id.feature_discovery_root_view) != null
                && !shownTexts(activity.findViewById(R.id.feature_discovery_root_view), customers).isEmpty());
        activity.findViewById(R.id.feature_discovery_root_view).performClick();
        idleUntil(() -> activity.findViewById(R.id.feature_discovery_root_view) == null);
        assertNull(activity.findViewById(R.id.feature_discovery_root_view));

        String transfer = activity.getString(R.string.navigation_item_transfer);
        LoginSteps.navigationItem(activity, transfer).performClick();
        String paymentRequests = activity.getString(R.string.payment_request_discovery_title);
        idleUntil(() -> activity.findViewById(R.id.feature_discovery_root_view) != null
                && !shownTexts(decor, paymentRequests).isEmpty());
        assertEquals(1, shownTexts(activity.findViewById(R.id.feature_discovery_root_view), paymentRequests).size());
    }
}
