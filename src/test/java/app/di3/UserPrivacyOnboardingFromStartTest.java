package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.biometric4.BiometricAuthState;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.push.PushNotificationStatus;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import privacy.UserDataSaving;

/**
 * From the start: a user who has made no choices yet logs in on a new phone, skips the
 * onboarding's intro and is shown its privacy step; with biometric login and notifications
 * switched off, done stores each choice (each of the step's plug-ins reporting itself done) and
 * the logged-in navigation shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrivacyOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void afterALoginTheUnknownChoicesAreAskedAndStored() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.smartIdLoginWithUnknownDataSaving(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.onboarding_intro_skip_btn) != null);
        activity.findViewById(R.id.onboarding_intro_skip_btn).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.onboarding_push_switch) != null);

        activity.findViewById(R.id.biometric_onboarding_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard's reset
        activity.findViewById(R.id.onboarding_push_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.DONE_BTN).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.navigation_item_text) != null);

        assertNotNull("the logged-in navigation shows", activity.findViewById(R.id.navigation_item_text));
        assertEquals(UserDataSaving.SAVE, component.userPrivacyRepositoryProvider.get().getUserDataSaving().blockingGet());
        assertEquals(PushNotificationStatus.DISABLED, component.pushRepositoryProvider.get().getPushServiceState().blockingGet());
        assertEquals(BiometricAuthState.DISABLED,
                component.biometricRepositoryProvider.get().getBiometricAuthState().blockingGet());
    }
}
