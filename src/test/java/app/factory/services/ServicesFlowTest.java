/*
 * Starts the app against the BankStandIn rule and opens the fourth of the five navigation items.
 * It then logs in with the Smart-ID fields from that screen and waits for the customer's services
 * list. The final checks require the services list to be present and the login button to be gone.
 * So the flow must have replaced the not-logged-in screen rather than shown the list beside it.
 */
package app.factory.services;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The services flow (ServicesFlow, run by the not-logged-in services item): it waits for the login
 * and then opens the customer's services item, so a login from the not-logged-in services screen
 * lands on the customer's services list.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesFlowTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aLoginFromTheNotLoggedInServicesOpensTheCustomersServices() {
        MainActivity activity = bank.start();
        // Waits for all five items to be present before index 3 picks the fourth one.
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null
                && ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildCount() == 5);
        ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        idleUntil(() -> activity.findViewById(R.id.LOGIN_BTN) != null);

        // The data-saving choice is made before the login button is pressed.
        app.di3.LoginSteps.dataSavingChosen(activity);
        activity.findViewById(R.id.LOGIN_BTN).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-10001");
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        // The button is awaited in its enabled state after both fields are filled, and only then
        // clicked.
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();

        idleUntil(() -> activity.findViewById(R.id.services_plugin_list) != null);
        assertNotNull("the customer's services show", activity.findViewById(R.id.services_plugin_list));
        // The login button's absence shows that the not-logged-in screen was removed, not just
        // covered.
        assertNull("the not-logged-in services have left", activity.findViewById(R.id.LOGIN_BTN));
    }
}
