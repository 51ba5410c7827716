package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutManager;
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
 * action opens the app's store page; once the app is installed, the services offer to open it and
 * its launcher shortcut is published.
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

        Button open = servicesAgreement(activity, R.string.services_agreements_mpos_not_installed_action);
        assertEquals(activity.getString(R.string.services_agreements_mpos_not_installed_action), open.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_action_button).getVisibility());

        open.performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.actionButtonId) != null);
        activity.findViewById(R.id.actionButtonId).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.actionButtonId) == null);

        assertNull(activity.findViewById(R.id.actionButtonId));
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=ee.ellore.swedmpos", String.valueOf(store.getData()));

        // The app installed from there while this app runs: the services opened again offer to open
        // it, and its launcher shortcut is published.
        PackageInfo mPos = new PackageInfo();
        mPos.packageName = "ee.ellore.swedmpos";
        mPos.applicationInfo = new ApplicationInfo();
        mPos.applicationInfo.packageName = mPos.packageName;
        shadowOf(activity.getPackageManager()).installPackage(mPos);
        LoginSteps.navigationItem(activity, "Overview").performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.services_plugin_list) == null);
        assertEquals(activity.getString(R.string.services_agreements_mpos_installed_action),
                servicesAgreement(activity, R.string.services_agreements_mpos_installed_action).getText().toString());
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        MainLooperWait.idleUntil(30_000, () -> shortcuts.getDynamicShortcuts().stream().anyMatch(s -> "mpos_shortcut".equals(s.getId())));
        assertTrue("the mPOS shortcut is published", shortcuts.getDynamicShortcuts().stream().anyMatch(s -> "mpos_shortcut".equals(s.getId())));
    }

    /** The services item opened, its list scrolled to the agreements' rows (after the internet bank's services) until the main action reads so. */
    private static Button servicesAgreement(MainActivity activity, int action) {
        LoginSteps.navigationItem(activity, activity.getString(R.string.services_navigation_title)).performClick();
        MainLooperWait.idleUntil(30_000, () -> {
            androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.services_plugin_list);
            if (list == null) return false;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return activity.findViewById(R.id.main_action_button) != null && activity.getString(action)
                    .contentEquals(((Button) activity.findViewById(R.id.main_action_button)).getText());
        });
        return activity.findViewById(R.id.main_action_button);
    }

    private static String selectedCustomer() {
        try (android.database.Cursor rows = app.db.DatabaseRegistry.getDatabase()
                .rawQuery("SELECT name FROM customer_data WHERE selected = 1", null)) {
            return rows.moveToFirst() ? rows.getString(0) : null;
        }
    }
}
