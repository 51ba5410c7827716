package app.inject.multibind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.view.View;
import android.widget.TextView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The wallet onboarding's biometric step from the start: on a device with a secure lock
 * screen, going on from the onboarding's welcome skips the lock screen step and shows the biometric
 * step, which offers to turn biometrics on while they are off; its action opens the biometric
 * onboarding, which makes the biometric key and asks the biometric prompt for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricStepFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    @Test
    public void theBiometricStepOpensTheBiometricOnboarding() {
        MainActivity activity = bank.start();
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        app.di3.LoginSteps.smartIdLogin(activity, 30_000);
        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        app.di3.LoginSteps.navigationItem(activity, "Cards").performClick();
        app.di3.MainLooperWait.idleUntil(30_000, () -> {
            View action = activity.findViewById(R.id.card_secondary_action_button);
            return action != null && action.getVisibility() == View.VISIBLE;
        });
        activity.findViewById(R.id.card_secondary_action_button).performClick();
        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.enableContactlessButton) != null);
        activity.findViewById(R.id.enableContactlessButton).performClick();

        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.lanvo_rix_biometric_action_button) != null);
        TextView action = activity.findViewById(R.id.lanvo_rix_biometric_action_button);
        app.di3.MainLooperWait.idleUntil(30_000, () -> action.getText().length() > 0);
        assertEquals(activity.getString(R.string.lanvoRixBiometricTitle),
                ((TextView) activity.findViewById(R.id.lanvo_rix_biometric_title)).getText().toString());
        assertEquals(activity.getString(R.string.lanvoRixBiometricDisabledAction), action.getText().toString());
        action.performClick();

        app.di3.MainLooperWait.idleUntil(30_000, () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertNotNull("the biometric onboarding's prompt shows", ShadowBiometricPrompt.getCurrentPrompt());
    }
}
