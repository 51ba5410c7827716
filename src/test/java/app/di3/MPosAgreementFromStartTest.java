package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The services agreements (feature.briraro, the agreements' list plug-in of the services screen),
 * from the start: for a company customer with an mPOS agreement at the bank, the services list
 * shows the agreements' rows; without the mPOS app its action opens the mPOS onboarding, whose
 * action opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class MPosAgreementFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theCompanysMPosAgreementOffersTheAppsOnboardingAndStorePage() {
        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> ProfileTest.profileToolbar(activity.getWindow().getDecorView()) != null);
        ProfileTest.profileToolbar(activity.getWindow().getDecorView()).getMenu()
                .performIdentifierAction(R.id.menu_action_profile, 0);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.customer_selection) != null
                && ProfileTest.rowOf(activity.findViewById(R.id.customer_selection), "Ozola Design SIA") != null);
        ProfileTest.rowOf(activity.findViewById(R.id.customer_selection), "Ozola Design SIA").performClick();
        MainLooperWait.idleUntil(30_000, () -> "Ozola Design SIA".equals(selectedCustomer())
                && activity.findViewById(R.id.customer_selection) == null
                && activity.findViewById(R.id.overview_plugin_list) != null);

        LoginSteps.navigationItem(activity, activity.getString(R.string.services_navigation_title)).performClick();
        // the agreements' rows come after the internet bank's services: the list scrolled to its end
        MainLooperWait.idleUntil(30_000, () -> {
            androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.services_plugin_list);
            if (list == null) return false;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return activity.findViewById(R.id.main_action_button) != null;
        });
        Button open = activity.findViewById(R.id.main_action_button);
        assertEquals(activity.getString(R.string.services_agreements_mpos_not_installed_action), open.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_action_button).getVisibility());

        open.performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.actionButtonId) != null);
        activity.findViewById(R.id.actionButtonId).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.actionButtonId) == null);

        assertNull(activity.findViewById(R.id.actionButtonId));
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=ee.ellore.swedmpos", String.valueOf(store.getData()));
    }

    private static String selectedCustomer() {
        try (android.database.Cursor rows = app.db.DatabaseRegistry.getDatabase()
                .rawQuery("SELECT name FROM customer_data WHERE selected = 1", null)) {
            return rows.moveToFirst() ? rows.getString(0) : null;
        }
    }
}
