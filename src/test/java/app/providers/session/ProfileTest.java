package app.providers.session;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.db.DatabaseRegistry;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.core.ui.widget.OnOffSettingView;
import java.util.HashMap;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The customer selection and the privacy settings, from the start: after a Smart-ID
 * login the overview's toolbar holds the profile (the app component's profile plug-in); a click on
 * it opens the customer selection screen with the user's customers, and a click on one selects it.
 * Its about section shows the app's version; its privacy settings row opens the privacy settings,
 * whose toggle turns the analytics tracking off and on, and its preferences row opens the
 * preferences (the user data saving among them, and the wallet's preferences).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** Logs in with Smart-ID from the start and opens the customer selection from the profile. */
    private static MainActivity openCustomerSelection() {
        MainActivity activity = bank.start();
        Map<String, Object> remoteConfig = new HashMap<>();
        remoteConfig.put("feature_privacy_settings", true);
        q8.e_2.j().s(remoteConfig);
        app.di3.LoginSteps.smartIdLogin(activity, 30_000);
        return openCustomerSelection(activity);
    }

    /** Opens the customer selection from the logged-in overview's profile. */
    private static MainActivity openCustomerSelection(MainActivity activity) {
        idleUntil(() -> profileToolbar(activity.getWindow().getDecorView()) != null);

        profileToolbar(activity.getWindow().getDecorView()).getMenu()
                .performIdentifierAction(R.id.menu_action_profile, 0);
        idleUntil(() -> activity.findViewById(R.id.customer_selection) != null
                && rowOf(activity.findViewById(R.id.customer_selection), "Ozola Design SIA") != null);
        return activity;
    }

    @Test
    public void theProfileOpensTheCustomerSelectionAndAClickSelectsACustomer() {
        MainActivity activity = openCustomerSelection();
        ViewGroup list = activity.findViewById(R.id.customer_selection);
        assertNotNull("the user's private customer is listed", rowOf(list, "Anna Ozola"));

        rowOf(list, "Ozola Design SIA").performClick();
        idleUntil(() -> "Ozola Design SIA".equals(selectedCustomer()));
        assertEquals("Ozola Design SIA", selectedCustomer());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePrivacySettingsToggleTurnsTrackingOffAndOn() {
        MainActivity activity = openCustomerSelection();
        ViewGroup list = activity.findViewById(R.id.customer_selection);
        String privacySettings = activity.getString(R.string.customer_selection_privacy_settings);
        // Its "about" section is the list's last: scrolled into view.
        RecyclerView rows = (RecyclerView) list;
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idleUntil(() -> rowOf(list, privacySettings) != null);
        // Below it, the app's version as the manifest gives it.
        assertNotNull(rowOf(list, activity.getString(R.string.customer_selection_app_version, "2.10.0")));
        rowOf(list, privacySettings).performClick();
        idleUntil(() -> activity.findViewById(R.id.privacy_settings_toggle_preference) != null);
        boolean before = tracking(activity).isChecked();

        tracking(activity).performClick();
        idleUntil(() -> tracking(activity).isChecked() != before);
        assertEquals(!before, tracking(activity).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the customer selection, then its preferences row. */
    public static MainActivity openPreferences() {
        return openPreferences(openCustomerSelection());
    }

    /** Opens the preferences row of the customer selection that the activity shows. */
    private static MainActivity openPreferences(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.customer_selection);
        String preferences = activity.getString(R.string.customer_selection_preferences);
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        idleUntil(() -> rowOf(list, preferences) != null);
        rowOf(list, preferences).performClick();
        return activity;
    }

    @Test
    public void thePreferencesRowOpensThePreferences() {
        MainActivity activity = openPreferences();
        String userData = activity.getString(R.string.save_user_data_preference_title);
        idleUntil(() -> activity.findViewById(R.id.PREFERENCES_LIST) != null
                && rowOf(activity.findViewById(R.id.PREFERENCES_LIST), userData) != null);
        assertNotNull("the preferences list the user data saving",
                rowOf(activity.findViewById(R.id.PREFERENCES_LIST), userData));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The language change: the preferences' toolbar shows the current language's flag,
     * whose click opens the sheet of the country's languages; the chosen one becomes the app's, the
     * screen is made again in it, and the preferences, the login, the overview and the navigation
     * show its texts: Latviešu, then Русский, then English again.
     */
    @Test
    public void theLanguageButtonOfThePreferencesChangesTheLanguage() {
        MainActivity activity = openPreferences();
        // The activity's controller, Android's part here: it holds the activity that the app's recreate() makes.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        assertNotEquals("lv", appLanguage(activity));
        String[][] languages = {
            // the sheet's row, the locale, the preferences' row, the login button, the overview's row, the navigation
            {"Latviešu", "lv", "Saglabāt manus datus šajā tālrunī", "Pieslēgties ar Smart-ID", "Sīkāk",
                "Pārskats", "Pārskaitījumi", "Kartes", "Pakalpojumi", "Kontakti"},
            {"Русский", "ru", "Сохранять мои данные на этом телефоне", "Войти через Smart-ID", "Подробнее",
                "Обзор", "Переводы", "Карты", "Услуги", "Контакты"},
            {"English", "en", "Save my data on this phone", "Log in with Smart-ID", "Details",
                "Overview", "Transfer", "Cards", "Services", "Contact"}};
        for (String[] language : languages) {
            MainActivity before = activity;
            idleUntil(() -> toolbarWith(before.getWindow().getDecorView(), R.id.menu_action_language) != null);
            toolbarWith(before.getWindow().getDecorView(), R.id.menu_action_language).getMenu()
                    .performIdentifierAction(R.id.menu_action_language, 0);
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_actions);
            idleUntil(() -> rowOf(rows, language[0]) != null);
            rowOf(rows, language[0]).performClick();

            // MainActivity is made again in the chosen language, on the preferences.
            idleUntil(() -> controller.get() != before && ((MainActivity) controller.get()).findViewById(R.id.PREFERENCES_LIST) != null
                    && rowOf(((MainActivity) controller.get()).findViewById(R.id.PREFERENCES_LIST), language[2]) != null);
            MainActivity shown = (MainActivity) controller.get();
            assertEquals(language[1], appLanguage(shown));

            // Back on the customer selection, the logout: the recurring login's button.
            shown.onBackPressed();
            String logOut = shown.getString(R.string.customer_selection_log_out);
            idleUntil(() -> shown.findViewById(R.id.customer_selection) != null
                    && lastRowOf(shown.findViewById(R.id.customer_selection), logOut) != null
                    && lastRowOf(shown.findViewById(R.id.customer_selection), logOut).performClick());
            idleUntil(() -> shown.findViewById(R.id.polling_login_action_btn) != null);
            TextView login = shown.findViewById(R.id.polling_login_action_btn);
            assertEquals(language[3], login.getText().toString());

            // Logged in again: the overview and the navigation.
            login.performClick();
            idleUntil(() -> shows(shown.findViewById(R.id.overview_plugin_list), language[4])
                    && app.di3.LoginSteps.navigationItem(shown, language[5]) != null);
            for (int i = 5; i < language.length; i++) {
                assertNotNull(language[i], app.di3.LoginSteps.navigationItem(shown, language[i]));
            }

            activity = openPreferences(openCustomerSelection(shown));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The customer selection's row that shows the text, its last rows scrolled into view. */
    private static View lastRowOf(ViewGroup list, String text) {
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        return rowOf(list, text);
    }

    private static String appLanguage(MainActivity activity) {
        return activity.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** The toolbar whose menu holds the item, or null. */
    private static Toolbar toolbarWith(View view, int itemId) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(itemId) != null) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The wallet's preferences: the preferences' wallet item opens them, the wallets listed. */
    @Test
    public void theWalletItemOpensTheWalletPreferences() {
        MainActivity activity = openPreferences();
        String wallet = activity.getString(R.string.feature_cards_preference_title);
        idleUntil(() -> activity.findViewById(R.id.app_services_preference_group) != null
                && rowOf(activity.findViewById(R.id.app_services_preference_group), wallet) != null);
        // The app services' items are one row of the list, each item a view of its own.
        rowOf(activity.findViewById(R.id.app_services_preference_group), wallet).performClick();

        // Its rows: the system's payment settings, the wallets' title, this app's wallet and Google Pay.
        idleUntil(() -> activity.findViewById(R.id.preferences_list) != null
                && ((RecyclerView) activity.findViewById(R.id.preferences_list)).getAdapter().getItemCount() == 4);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.preferences_list)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OnOffSettingView tracking(MainActivity activity) {
        return activity.findViewById(R.id.privacy_settings_toggle_preference);
    }

    private static String selectedCustomer() {
        try (Cursor rows = DatabaseRegistry.getDatabase().rawQuery("SELECT name FROM customer_data WHERE selected = 1", null)) {
            return rows.moveToFirst() ? rows.getString(0) : null;
        }
    }

    /** The toolbar that holds the profile's menu item, or null. */
    public static Toolbar profileToolbar(View view) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(R.id.menu_action_profile) != null) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = profileToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list (or of its rows' children) that shows the text, ignoring case. */
    public static View rowOf(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equalsIgnoreCase(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
