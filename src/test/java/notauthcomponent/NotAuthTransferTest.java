/*
 * Starts the app without a login, waits until the navigation bar has its five items, opens the
 * transfer item and checks the not-logged-in transfer title. Its login button then leads to the
 * Smart-ID form; the test fills it, submits once the button is enabled, and expects the customer's
 * transfer screen to replace the not-logged-in one.
 */
package notauthcomponent;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The transfer shortcut from the start: the not-logged-in navigation's transfer item shows the
 * not-logged-in transfer screen; its login button starts the transfer flow, which asks for a login
 * and then opens the customer's transfer screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotAuthTransferTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theTransferItemsLoginOpensTheCustomersTransferScreen() {
        MainActivity activity = bank.start();
        // Waiting for all five items means the bar is fully built before the transfer item is
        // looked up by its label.
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null
                && ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildCount() == 5);
        View transferItem = app.di3.LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer));
        assertNotNull("the not-logged-in navigation has the transfer item", transferItem);
        transferItem.performClick();
        idleUntil(() -> activity.findViewById(R.id.not_auth_transfer_login) != null);
        assertEquals(activity.getString(R.string.not_auth_transfer_title),
                ((TextView) activity.findViewById(R.id.not_auth_transfer_title)).getText().toString());

        // The data saving choice is made before the login button is pressed.
        LoginSteps.dataSavingChosen(activity);
        activity.findViewById(R.id.not_auth_transfer_login).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_smart_id_user_id) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-10001");
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        // The button is only clicked once it is enabled after both fields are filled.
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();

        idleUntil(() -> activity.findViewById(R.id.transferSearchBtn) != null);
        assertNotNull("the customer's transfer screen shows", activity.findViewById(R.id.transferSearchBtn));
        // Checks that the not-logged-in transfer screen is gone, not merely covered by the
        // customer's transfer screen.
        assertNull("the not-logged-in transfer screen has left", activity.findViewById(R.id.not_auth_transfer_login));
    }
}
