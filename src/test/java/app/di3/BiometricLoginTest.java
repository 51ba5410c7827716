package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricPrompt;
import app.biometric4.BiometricAuthState;
import app.biometric4.BiometricRepository;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.run.StartApp;
import factory.session.SessionState;
import java.io.IOException;
import java.security.Signature;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Biometric login, through the app component: on a registered device whose customer has
 * enabled biometrics (the biometric key made, the state ENABLED), the login screen opened from
 * MainActivity offers the biometric login; its button opens the system biometric prompt
 * (app.di.biometric.BiometricPromptViewImpl) over the unlocked key, and once the sensor recognizes
 * the user the key's signature confirms the bank's Simple-ID challenge and the session is saved,
 * acquired with biometrics.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricLoginTest {

    private static BankServer bank;

    private AppComponent2.AppComponentImpl component;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Before
    public void registeredDeviceWithBiometrics() {
        component = LoginSteps.component();
        LoginSteps.registeredDevice(component);
        BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        component.cryptoServiceProvider.get().createSigningKey(biometrics.getBiometricKeyBaseName(), false, true);
        biometrics.setBiometricAuthState(BiometricAuthState.ENABLED).blockingAwait();
    }

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    private static void idleUntil(BooleanSupplier done) {
        MainLooperWait.idleUntil(30_000, done);
    }

    private SessionState session() {
        return component.sessionRepositoryProvider.get().getSessionState();
    }

    /**
     * MainActivity starts at the recurring login (biometrics preferred); its alternative login opens
     * the login screen, whose biometric login button, clicked, shows the prompt.
     */
    private MainActivity promptFromTheLoginScreen() {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.recurring_login_alternative_login_btn) != null);
        activity.findViewById(R.id.recurring_login_alternative_login_btn).performClick();
        idleUntil(() -> activity.findViewById(R.id.loginBtn) != null);
        activity.findViewById(R.id.loginBtn).performClick();
        idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertNotNull("the biometric prompt shows", ShadowBiometricPrompt.getCurrentPrompt());
        return activity;
    }

    @Test
    public void theBiometricPromptsSignatureLogsIn() {
        MainActivity activity = promptFromTheLoginScreen();

        // the sensor recognizes the user: the prompt hands back the key's signature that the app
        // gave it (Robolectric's own success answers without the crypto object)
        Object prompt = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(prompt, "callback");
        Signature signature = ((functional.util.Either.Right<Signature>) component.cryptoServiceProvider.get()
                .getSignature(component.biometricRepositoryProvider.get().getBiometricKeyBaseName())).getValue();
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(signature)),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        idleUntil(() -> session() instanceof SessionState.ActiveSession);

        assertTrue(String.valueOf(session()), session() instanceof SessionState.ActiveSession);
        assertEquals(LoginMethod.BIOMETRICS, ((SessionState.ActiveSession) session()).getAcquiredWith());
        idleUntil(() -> activity.findViewById(R.id.login_view_root) == null);
        assertNull("the login screen has left", activity.findViewById(R.id.login_view_root));
    }

    /**
     * The prompt's interactor turns biometric login off when the device has lost its enrolled
     * biometrics (the state DISABLED, the key deleted), and leaves it on when the user only cancels.
     */
    @Test
    public void lostBiometricsTurnBiometricLoginOffACancelDoesNot() {
        BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        MainActivity activity = promptFromTheLoginScreen();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        MainLooperWait.idleUntil(2_000, () -> false);
        assertEquals(BiometricAuthState.ENABLED, biometrics.getBiometricAuthState().blockingGet());

        activity.findViewById(R.id.loginBtn).performClick();
        idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "No fingerprints");
        idleUntil(() -> biometrics.getBiometricAuthState().blockingGet() == BiometricAuthState.DISABLED);
        assertEquals(BiometricAuthState.DISABLED, biometrics.getBiometricAuthState().blockingGet());
        assertTrue("the biometric key is deleted", component.cryptoServiceProvider.get()
                .getSignature(biometrics.getBiometricKeyBaseName()) instanceof functional.util.Either.Left);
    }
}
