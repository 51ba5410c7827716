package app.factory.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The services flow (ServicesFlow, run by the not-logged-in services item): it waits for the login
 * and then opens the customer's services item, so a login from the not-logged-in services screen
 * lands on the customer's services list.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesFlowTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private static void idleUntil(BooleanSupplier done) {
        app.di3.MainLooperWait.idleUntil(20_000, done);
    }

    @Test
    public void aLoginFromTheNotLoggedInServicesOpensTheCustomersServices() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null
                && ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildCount() == 5);
        ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        idleUntil(() -> activity.findViewById(R.id.LOGIN_BTN) != null);

        app.di3.LoginSteps.dataSavingChosen(activity);
        activity.findViewById(R.id.LOGIN_BTN).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) != null);
        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-10001");
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();

        idleUntil(() -> activity.findViewById(R.id.services_plugin_list) != null);
        assertNotNull("the customer's services show", activity.findViewById(R.id.services_plugin_list));
        assertNull("the not-logged-in services have left", activity.findViewById(R.id.LOGIN_BTN));
    }
}
