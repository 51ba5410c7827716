package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.hardware.biometrics.BiometricPrompt;
import app.biometric4.BiometricAuthState;
import app.biometric4.BiometricRepository;
import com.belleto.mobile.app.MainActivity;
import java.security.Signature;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Biometric onboarding from the start: on a device that can authenticate with
 * biometrics and has app services on, a customer who has made no biometric choice logs in and the
 * logged-in session's onboarding shows the intro and tour, then its biometric step. Done with the switch on makes the
 * biometric key and opens the biometric prompt; once the sensor recognizes the user, the device is
 * activated at the bank, the bank pushes its TRUSTING_CERTIFICATE_REQUEST, the key signs its
 * challenge, biometric login is on and the logged-in navigation shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    private MainActivity activity;

    private AppComponent2.AppComponentImpl component;

    /**
     * A login on a device with app services on (the messaging service has had its first token),
     * through the intro and the tour to the biometric step.
     */
    private void biometricStepAfterALogin() {
        activity = bank.start();
        component = LoginSteps.component();
        LoginSteps.dataSavingChosen(activity);
        component.biometricRepositoryProvider.get().setBiometricAuthState(BiometricAuthState.UNKNOWN).blockingAwait();
        LoginSteps.smartIdLoginWithUnknownDataSaving(activity, 30_000);
        // the intro, then the tour with the biometric page, then the onboarding screen
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.onboarding_intro_btn) != null);
        activity.findViewById(R.id.onboarding_intro_btn).performClick();
        for (int page = 0; page < 5 && activity.findViewById(R.id.biometric_onboarding_switch) == null; page++) {
            MainLooperWait.idleUntil(5_000, () -> activity.findViewById(R.id.onboarding_tour_next_btn) != null
                    || activity.findViewById(R.id.biometric_onboarding_switch) != null);
            if (activity.findViewById(R.id.onboarding_tour_next_btn) != null) {
                activity.findViewById(R.id.onboarding_tour_next_btn).performClick();
            }
        }
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.biometric_onboarding_switch) != null);
        assertNotNull("the biometric step shows", activity.findViewById(R.id.biometric_onboarding_switch));
    }

    @Test
    public void theOnboardingsBiometricStepTurnsBiometricLoginOn() {
        biometricStepAfterALogin();

        activity.findViewById(R.id.DONE_BTN).performClick();
        MainLooperWait.idleUntil(30_000, () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertNotNull("the biometric prompt shows", ShadowBiometricPrompt.getCurrentPrompt());

        // the sensor recognizes the user: the prompt hands back the key's signature that the app gave it
        BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        Object prompt = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(prompt, "callback");
        Signature signature = ((functional.util.Either.Right<Signature>) component.cryptoServiceProvider.get()
                .getSignature(biometrics.getBiometricKeyBaseName())).getValue();
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(signature)),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.navigation_item_text) != null);

        assertEquals(BiometricAuthState.ENABLED, biometrics.getBiometricAuthState().blockingGet());
        assertNotNull("the logged-in navigation shows", activity.findViewById(R.id.navigation_item_text));
    }

    /** With the switch turned off, done turns biometric login off without a key or a prompt. */
    @Test
    public void theSwitchOffTurnsBiometricLoginOffWithoutAPrompt() {
        biometricStepAfterALogin();
        activity.findViewById(R.id.biometric_onboarding_switch).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the click guard's reset
        activity.findViewById(R.id.DONE_BTN).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.biometric_onboarding_switch) == null);

        assertNull("the onboarding has ended", activity.findViewById(R.id.biometric_onboarding_switch));
        assertNull("no biometric prompt", ShadowBiometricPrompt.getCurrentPrompt());
        assertEquals(BiometricAuthState.DISABLED,
                component.biometricRepositoryProvider.get().getBiometricAuthState().blockingGet());
        assertNotNull("the logged-in navigation shows", activity.findViewById(R.id.navigation_item_text));
    }
}
