package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet onboarding's lock screen step from the start: a card's "enable mobile
 * contactless" opens the wallet onboarding at its welcome step; going on from it shows the lock
 * screen step while the device has no secure lock screen, whose button asks the system's settings
 * for a new screen lock.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theLockScreenStepAsksTheSystemForAScreenLock() {
        MainActivity activity = bank.loggedIn();
        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        app.di3.LoginSteps.navigationItem(activity, "Cards").performClick();
        app.di3.MainLooperWait.idleUntil(30_000, () -> {
            View action = activity.findViewById(R.id.card_secondary_action_button);
            return action != null && action.getVisibility() == View.VISIBLE;
        });
        activity.findViewById(R.id.card_secondary_action_button).performClick();

        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.enableContactlessButton) != null);
        activity.findViewById(R.id.enableContactlessButton).performClick();

        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.lock_screen_authenticate_button) != null);
        TextView authenticate = activity.findViewById(R.id.lock_screen_authenticate_button);
        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.getString(R.string.lockScreenDisabledButtonText)
                .contentEquals(authenticate.getText()));
        assertEquals(activity.getString(R.string.lockScreenDisabledButtonText), authenticate.getText().toString());
        authenticate.performClick();

        app.di3.MainLooperWait.idleUntil(30_000, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(request);
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, request.getAction());
    }
}
