package app.di3;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionState;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logout and the recurring login, from the start: after a Smart-ID login the
 * customer logs out from the profile's customer selection; the session ends and the not-logged-in
 * screen shows the recurring login with the customer's name and the stored Smart-ID button, whose
 * one click logs in again with the saved credentials and brings back the logged-in navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringLoginTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void afterLogoutTheRecurringLoginShowsTheCustomerAndLogsInWithOneClick() {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        MainActivity activity = bank.loggedIn();
        idleUntil(() -> ProfileTest.profileToolbar(activity.getWindow().getDecorView()) != null);
        LoginSteps.logOut(activity, BankStandIn.WAIT);
        idleUntil(() -> activity.findViewById(R.id.polling_login_action_btn) != null
                && ((TextView) activity.findViewById(R.id.recurring_login_customer)).length() > 0);
        assertTrue(component.sessionRepositoryProvider.get().getSessionState() instanceof SessionState.SignedOutSession);
        assertEquals("the customer's name", "Anna Ozola",
                ((TextView) activity.findViewById(R.id.recurring_login_customer)).getText().toString());
        TextView loginButton = activity.findViewById(R.id.polling_login_action_btn);
        assertEquals(activity.getString(R.string.login_smart_id_login_btn), loginButton.getText().toString());

        loginButton.performClick();
        idleUntil(() -> component.sessionRepositoryProvider.get().getSessionState() instanceof SessionState.ActiveSession
                && activity.findViewById(R.id.polling_login_action_btn) == null
                && ProfileTest.profileToolbar(activity.getWindow().getDecorView()) != null);
        SessionState session = component.sessionRepositoryProvider.get().getSessionState();
        assertTrue(String.valueOf(session), session instanceof SessionState.ActiveSession);
        assertEquals(LoginMethod.SMART_ID, ((SessionState.ActiveSession) session).getAcquiredWith());
        assertNull("the recurring login has left", activity.findViewById(R.id.polling_login_action_btn));
    }
}
