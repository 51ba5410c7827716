package app.inject.multibind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The wallet onboarding's biometric step (job 13) from the start: on a device with a secure lock
 * screen, a card's "enable mobile contactless" goes from the welcome step past the lock screen step
 * to the biometric step; while biometric login is off its action offers to turn it on and starts the
 * app's biometric onboarding, which makes the biometric key and opens the biometric prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBiometricStepFromStartTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    @Test
    public void theBiometricStepOpensTheBiometricOnboardingWhileBiometricLoginIsOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, "Cards").performClick();
        MainLooperWait.idleUntil(30_000, () -> {
            View action = activity.findViewById(R.id.card_secondary_action_button);
            return action != null && action.getVisibility() == View.VISIBLE;
        });
        activity.findViewById(R.id.card_secondary_action_button).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.enableContactlessButton) != null);
        activity.findViewById(R.id.enableContactlessButton).performClick();

        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.lanvo_rix_biometric_action_button) != null
                && ((TextView) activity.findViewById(R.id.lanvo_rix_biometric_action_button)).length() > 0);
        assertEquals(activity.getString(R.string.lanvoRixBiometricTitle),
                ((TextView) activity.findViewById(R.id.lanvo_rix_biometric_title)).getText().toString());
        TextView action = activity.findViewById(R.id.lanvo_rix_biometric_action_button);
        assertEquals(activity.getString(R.string.lanvoRixBiometricDisabledAction), action.getText().toString());

        action.performClick();
        MainLooperWait.idleUntil(30_000, () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertNotNull("the biometric onboarding's prompt shows", ShadowBiometricPrompt.getCurrentPrompt());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
