package app.di3;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Another start: an internet bank operation whose push the phone never got (the device was
 * not registered at this bank then) is found pending when the app comes back to the front (the
 * root's external biometric auth checker asks the bank for the logged-in customer's pending
 * operation).
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalBiometricPendingOperationFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aPendingOperationShowsWhenTheAppComesBackToTheFront() {
        String operation = bank.server().startIbankOperation("123456", "LOGIN", "Log in to the internet bank");
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LoginSteps.smartIdLogin(activity, BankStandIn.WAIT);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        // biometrics turned on, the app goes to the background and comes back
        LoginSteps.component().biometricRepositoryProvider.get().setBiometricAuthState(app.biometric4.BiometricAuthState.ENABLED).blockingAwait();
        controller.pause().resume();

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.controlCode) != null
                && ((TextView) activity.findViewById(R.id.controlCode)).length() > 0);
        assertEquals(bank.server().operationControlCode(operation),
                ((TextView) activity.findViewById(R.id.controlCode)).getText().toString());
    }
}
