package accounts.overview;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The detailed overview, from the start: after a Smart-ID login the overview lists the
 * customer's accounts; a click on one opens the detailed overview (feature.plugins2's component,
 * as the app component binds it for the accounts list) on that account: its name and IBAN in the
 * toolbar, the customer's accounts as pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewDetailedTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aClickOnAnAccountOpensItsDetailedOverview() {
        MainActivity activity = bank.loggedIn();
        // The two accounts' rows (the list holds the totals card too).
        idleUntil(() -> app.di3.LoginSteps.accountRows(activity) == 2);
        View holiday = app.di3.LoginSteps.accountRow(activity, 1);
        assertEquals("Holiday", ((TextView) holiday.findViewById(R.id.accountName)).getText().toString());

        holiday.performClick();
        idleUntil(() -> activity.findViewById(R.id.balance_list) != null
                && ((RecyclerView) activity.findViewById(R.id.balance_list)).getChildCount() > 0);

        View detailed = (View) activity.findViewById(R.id.balance_list).getParent();
        assertTrue(detailed.isShown());
        Toolbar toolbar = detailed.findViewById(R.id.toolbar);
        assertEquals("Holiday", toolbar.getTitle().toString());
        assertTrue(toolbar.getSubtitle().toString().startsWith("LV"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.balance_list)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
