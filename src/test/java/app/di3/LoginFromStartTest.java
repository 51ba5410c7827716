package app.di3;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionState;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start: on the not-logged-in overview the login button starts the overview flow,
 * which asks the root for the logged-in customer; the session's login handling shows the login
 * screen (the country's methods), and a Smart-ID login at the bank's stand-in goes through the
 * authentication node that the app component binds: the login screen leaves and the app's session
 * repository holds the session, acquired with Smart-ID; the customer list is fetched over the
 * signed-in network and the logged-in navigation shows, on its overview item: the combined
 * overview, as the customer's accounts are stored. A login that the bank refuses shows the bank's
 * reason.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theOverviewsLoginButtonOpensTheLoginScreenAndSmartIdLogsIn() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        idleUntil(() -> activity.findViewById(R.id.i0) != null);
        LoginSteps.dataSavingChosen(activity);

        activity.findViewById(R.id.i0).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-10001");
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) == null
                && component.sessionRepositoryProvider.get().getSessionState() instanceof SessionState.ActiveSession);

        assertNull("the login screen has left", activity.findViewById(R.id.login_view_root));
        SessionState session = component.sessionRepositoryProvider.get().getSessionState();
        assertEquals(LoginMethod.SMART_ID, ((SessionState.ActiveSession) session).getAcquiredWith());

        // The session's customer list is fetched from the bank and the logged-in customer's
        // navigation replaces the not-logged-in screen, on its overview item.
        idleUntil(() -> activity.findViewById(R.id.i0) == null && activity.findViewById(R.id.navigation_item_text) != null);
        assertNull("the not-logged-in overview has left", activity.findViewById(R.id.i0));
        assertEquals(activity.getString(R.string.overview_title),
                ((TextView) activity.findViewById(R.id.navigation_item_text)).getText().toString());
        // The customer's accounts are stored, so the overview item shows the combined overview.
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        assertTrue(activity.findViewById(R.id.overview_plugin_list).isShown());
        // Its accounts list shows the customer's two accounts at the bank.
        idleUntil(() -> LoginSteps.accountRows(activity) == 2);
        assertEquals("Holiday", ((TextView) LoginSteps.accountRow(activity, 1).findViewById(R.id.accountName)).getText().toString());
    }

    /** The phone's back on the login screen closes it (the login flow dismissed), back to the not-logged-in overview. */
    @Test
    public void thePhonesBackClosesTheLoginScreen() {
        MainActivity activity = bank.start();
        idleUntil(() -> activity.findViewById(R.id.i0) != null);
        LoginSteps.dataSavingChosen(activity);
        activity.findViewById(R.id.i0).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) != null);

        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) == null && activity.findViewById(R.id.i0) != null
                && activity.findViewById(R.id.i0).isShown());

        assertNull("the login screen has left", activity.findViewById(R.id.login_view_root));
        assertFalse("the app stays", activity.isFinishing());
        assertTrue(activity.findViewById(R.id.i0).isShown());
    }

    /** The PIN calculator's tab: the code from the bank's calculator logs in at once (no poll). */
    @Test
    public void thePinCalculatorsCodeLogsIn() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        idleUntil(() -> activity.findViewById(R.id.i0) != null);
        LoginSteps.dataSavingChosen(activity);

        activity.findViewById(R.id.i0).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) != null);
        ((EditText) activity.findViewById(R.id.login_pin_calculator_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_pin_calculator_code)).setText("246810");
        View loginButton = activity.findViewById(R.id.login_pin_calculator_login_btn);
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) == null
                && component.sessionRepositoryProvider.get().getSessionState() instanceof SessionState.ActiveSession);

        assertNull("the login screen has left", activity.findViewById(R.id.login_view_root));
        SessionState session = component.sessionRepositoryProvider.get().getSessionState();
        assertEquals(LoginMethod.PIN_CALCULATOR, ((SessionState.ActiveSession) session).getAcquiredWith());
        // ends once the logged-in overview shows, so that none of its work runs into the next test's start
        idleUntil(() -> LoginSteps.accountRows(activity) == 2);
        assertEquals(2, LoginSteps.accountRows(activity));
    }

    @Test
    public void aWrongPersonalCodeShowsTheBanksReason() {
        MainActivity activity = bank.start();
        idleUntil(() -> activity.findViewById(R.id.i0) != null);
        LoginSteps.dataSavingChosen(activity);
        activity.findViewById(R.id.i0).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-99999");
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();

        idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("The personal code is wrong for user 123456",
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
