package app.di3;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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
 * Jobs 5 and 4, logout and the recurring login, from the start: after a Smart-ID login the
 * customer logs out from the profile's customer selection; the session ends and the not-logged-in
 * screen shows the recurring login with the stored customer's Smart-ID button, whose one click
 * logs in again with the saved credentials and brings back the logged-in navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringLoginTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void afterLogoutTheSavedSmartIdLoginLogsInWithOneClick() {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        MainActivity activity = bank.loggedIn();
        idleUntil(() -> ProfileTest.profileToolbar(activity.getWindow().getDecorView()) != null);
        ProfileTest.profileToolbar(activity.getWindow().getDecorView()).getMenu()
                .performIdentifierAction(R.id.menu_action_profile, 0);
        String logOut = activity.getString(R.string.customer_selection_log_out);
        // Clicked within the wait: the list may render again between the wait and a later look.
        idleUntil(() -> activity.findViewById(R.id.customer_selection) != null
                && rowOf(activity.findViewById(R.id.customer_selection), logOut) != null
                && rowOf(activity.findViewById(R.id.customer_selection), logOut).performClick());
        idleUntil(() -> activity.findViewById(R.id.polling_login_action_btn) != null);
        assertTrue(component.sessionRepositoryProvider.get().getSessionState() instanceof SessionState.SignedOutSession);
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

    /** The row of the list that shows the text (its last rows scrolled into view). */
    private static View rowOf(ViewGroup list, String text) {
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProfileTest.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }
}
