package app.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import app.db.DatabaseRegistry;
import app.di3.BankStandIn;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, the PFM onboarding: a customer who may take the personal finance onboarding
 * sees its promotion among the overview's rows; its details open the onboarding's consent, and the
 * consent onboards the customer at the bank and leaves the personal finance screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PfmOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    static View promotionButton(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.overview_plugin_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.DETAILS_BUTTON);
            if (button != null) return button;
        }
        return null;
    }

    @Test
    public void thePromotionsDetailsOnboardTheCustomerToPfm() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> promotionButton(activity) != null);

        promotionButton(activity).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.consent_btn) != null);
        activity.findViewById(R.id.consent_btn).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.consent_btn) == null);

        assertNull("the onboarding has left", activity.findViewById(R.id.consent_btn));
        assertNotNull(activity.findViewById(R.id.pfmRecyclerView));
        try (Cursor row = DatabaseRegistry.getDatabase().rawQuery(
                "SELECT pfm_status FROM customer_data WHERE selected = 1", new String[0])) {
            assertTrue(row.moveToFirst());
            assertEquals("ONBOARDED", row.getString(0));
        }
    }
}
