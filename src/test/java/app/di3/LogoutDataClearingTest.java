package app.di3;

import static app.di3.BankStandIn.WAIT;
import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import app.db.DatabaseRegistry;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import factory.session.SessionState;
import java.util.Arrays;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logout with clearing of data, from the start: the data saving choice decides what a logout
 * from the profile's customer selection leaves in the database. With saving off (turned off on the
 * onboarding's privacy step) none of the customer's data stays (customers, accounts, balances, offers,
 * alias status, scoped session); with saving on it stays and only the session ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutDataClearingTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** What the logged-in session stores of the customer: among others, those that a logout with saving off clears. */
    private static final String[] CUSTOMER_DATA = {"customer_data", "account_data", "balance_data",
            "pega_offer_data", "alias_status_data", "active_scoped_session"};

    @Test
    public void withSavingOffLogoutLeavesNoCustomerData() {
        MainActivity activity = bank.start();
        LoginSteps.pushAndBiometricsChosen();
        LoginSteps.smartIdLoginWithUnknownDataSaving(activity, WAIT);
        idleUntil(() -> activity.findViewById(R.id.onboarding_user_data_saving_switch) != null);
        activity.findViewById(R.id.onboarding_user_data_saving_switch).performClick();
        idleUntil(() -> activity.findViewById(R.id.DONE_BTN) != null);
        activity.findViewById(R.id.DONE_BTN).performClick();
        customerDataStored(activity);

        LoginSteps.logOut(activity, WAIT);
        idleUntil(() -> signedOut() && Arrays.stream(CUSTOMER_DATA).allMatch(table -> rows(table) == 0));
        assertTrue("the session has ended", signedOut());
        for (String table : CUSTOMER_DATA) {
            assertEquals(table, 0, rows(table));
        }
    }

    @Test
    public void withSavingOnLogoutKeepsTheCustomersData() {
        MainActivity activity = bank.loggedIn();
        customerDataStored(activity);

        LoginSteps.logOut(activity, WAIT);
        idleUntil(() -> signedOut() && activity.findViewById(R.id.polling_login_action_btn) != null);
        assertTrue("the session has ended", signedOut());
        for (String table : CUSTOMER_DATA) {
            assertTrue(table, rows(table) > 0);
        }
    }

    /** Waits for the overview of the logged-in customer and for what the session stores of the customer. */
    private static void customerDataStored(MainActivity activity) {
        idleUntil(() -> ProfileTest.profileToolbar(activity.getWindow().getDecorView()) != null
                && LoginSteps.accountRows(activity) == 2 && Arrays.stream(CUSTOMER_DATA).allMatch(table -> rows(table) > 0));
        for (String table : CUSTOMER_DATA) {
            assertTrue(table, rows(table) > 0);
        }
    }

    private static boolean signedOut() {
        return LoginSteps.component().sessionRepositoryProvider.get().getSessionState()
                instanceof SessionState.SignedOutSession;
    }

    private static int rows(String... tables) {
        int rows = 0;
        for (String table : tables) {
            try (Cursor count = DatabaseRegistry.getDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
                count.moveToFirst();
                rows += count.getInt(0);
            }
        }
        return rows;
    }
}
