package account.preferences;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.db.DatabaseRegistry;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.core.ui.widget.InformationSettingView;
import com.belleto.mobile.core.ui.widget.OnOffSettingView;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static transaction.overview.StatementFromStartTest.shownTexts;

/**
 * From the start: after a Smart-ID login, the detailed overview of an account shows the
 * account preferences' menu item; it opens the account's preferences: the alias row renames the
 * account at the bank through the input dialog, the balance hiding switch hides the account's
 * balance (and shows it again), and the toolbar's back closes them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPreferencesTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * Starts the app, logs in, opens the overview's account at {@code row} and its detailed
     * toolbar's account preferences menu item.
     */
    private static MainActivity openPreferences(int row) {
        MainActivity activity = bank.accountOpened(row);
        idleUntil(() -> activity.findViewById(R.id.balance_list) != null
                && ((RecyclerView) activity.findViewById(R.id.balance_list)).getChildCount() > 0);
        Toolbar detailed = ((View) activity.findViewById(R.id.balance_list).getParent()).findViewById(R.id.toolbar);
        idleUntil(() -> detailed.getMenu().findItem(R.id.menu_account_preferences) != null);
        detailed.getMenu().performIdentifierAction(R.id.menu_account_preferences, 0);
        return activity;
    }

    @Test
    public void theMenuItemOpensTheAccountsPreferencesWhoseSwitchHidesTheBalance() {
        MainActivity activity = openPreferences(1);
        idleUntil(() -> activity.findViewById(R.id.account_balance_hiding_preference) != null
                && activity.findViewById(R.id.account_balance_hiding_preference).isShown());
        // The alias row opens the input dialog; the confirmed name is saved at the bank and shown.
        idleUntil(() -> activity.findViewById(R.id.preferenceView) != null);
        activity.findViewById(R.id.preferenceView).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.form_view_input_field)).setText("Travel money");
        dialog.findViewById(R.id.form_view_confirmation_button).performClick();
        idleUntil(() -> "Travel money".equals(((InformationSettingView) activity.findViewById(R.id.preferenceView)).getContent().toString()));
        shadowOf(Looper.getMainLooper()).idle();

        OnOffSettingView hiding = activity.findViewById(R.id.account_balance_hiding_preference);
        assertFalse("the balance is shown at first", hiding.isChecked());
        hiding.performClick();
        idleUntil(() -> balanceHidden() == 1);
        idleUntil(() -> ((OnOffSettingView) activity.findViewById(R.id.account_balance_hiding_preference)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        ((OnOffSettingView) activity.findViewById(R.id.account_balance_hiding_preference)).performClick();
        idleUntil(() -> balanceHidden() == 0);
        idleUntil(() -> !((OnOffSettingView) activity.findViewById(R.id.account_balance_hiding_preference)).isChecked());

        Toolbar preferences = (Toolbar) ((ViewGroup) activity.findViewById(R.id.account_balance_hiding_preference)
                .getParent().getParent()).findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.account_preferences_title), preferences.getTitle().toString());
        for (int i = 0; i < preferences.getChildCount(); i++) {
            if (preferences.getChildAt(i) instanceof ImageButton) {
                preferences.getChildAt(i).performClick(); // the navigation (back) button
            }
        }
        idleUntil(() -> activity.findViewById(R.id.account_balance_hiding_preference) == null);
        assertTrue("back on the detailed overview", activity.findViewById(R.id.balance_list).isShown());
        // The new alias names the account there too.
        idleUntil(() -> "Travel money".equals(String.valueOf(((Toolbar) ((View) activity.findViewById(R.id.balance_list)
                .getParent()).findViewById(R.id.toolbar)).getTitle())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The internet bank's pages for the account: a current account's preferences list its limits
     * management (a savings account's list its deposit agreements instead).
     */
    @Test
    public void aCurrentAccountsPreferencesListItsLimitsInTheInternetBank() {
        MainActivity activity = openPreferences(0);

        idleUntil(() -> activity.findViewById(R.id.preference_view) != null
                && activity.findViewById(R.id.preference_view).isShown());
        InformationSettingView ibank = activity.findViewById(R.id.preference_view);
        assertEquals(activity.getString(R.string.limits_management_title), ibank.getTitle().toString());
        assertEquals(activity.getString(R.string.limits_management_content), ibank.getContent().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The account's default state: the savings account's preferences offer to make it the default
     * account, and a click makes it so at the bank and in the stored accounts.
     */
    @Test
    public void theDefaultStateRowMakesTheAccountTheDefaultOne() {
        MainActivity activity = openPreferences(1);

        idleUntil(() -> activity.findViewById(R.id.default_account_setting) != null
                && activity.findViewById(R.id.default_account_setting).isShown());
        View row = activity.findViewById(R.id.default_account_setting);
        assertTrue(row.isEnabled());
        assertEquals(1, shownTexts(row, activity.getString(R.string.default_account_title_unselected)).size());
        assertFalse(savingsIsDefault());
        row.performClick();
        idleUntil(AccountPreferencesTest::savingsIsDefault);
        assertTrue("the savings account is the default one", savingsIsDefault());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the stored savings account (the one with the goal 'Holiday') is the default account. */
    private static boolean savingsIsDefault() {
        try (Cursor rows = DatabaseRegistry.getDatabase().rawQuery(
                "SELECT is_default FROM account_data WHERE savings_goal_description = ?", new String[] {"Holiday"})) {
            return rows.moveToFirst() && rows.getInt(0) == 1;
        }
    }

    /** The stored balance hiding of the account (1 hidden, 0 shown), -1 while nothing is stored. */
    private static int balanceHidden() {
        try (Cursor rows = DatabaseRegistry.getDatabase().rawQuery(
                "SELECT is_balance_hidden FROM account_local_preference_data", null)) {
            return rows.moveToFirst() ? rows.getInt(0) : -1;
        }
    }
}
