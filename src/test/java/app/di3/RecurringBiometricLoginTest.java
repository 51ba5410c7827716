package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionState;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The recurring login's biometric method (app.di.BiometricLoginComponentImpl), from the
 * start: once a customer who has enabled biometric login logs out, the recurring login offers
 * the biometric login, which opens the biometric prompt (by itself where biometrics are enrolled,
 * else by its button), and the key's signature logs in with biometrics.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringBiometricLoginTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    @Test
    public void theRecurringBiometricLoginLogsInWithTheKeysSignature() {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        // the device registered at the bank, as the biometric login's challenge asks
        LoginSteps.registeredDevice(component);
        // logged in once, biometric login enabled, logged out: the recurring login's biometric method
        // opens the prompt, which the sensor answers with the key's signature
        LoginSteps.biometricLogin(bank.start(), 30_000);

        SessionState session = component.sessionRepositoryProvider.get().getSessionState();
        assertTrue(String.valueOf(session), session instanceof SessionState.ActiveSession);
        assertEquals(LoginMethod.BIOMETRICS, ((SessionState.ActiveSession) session).getAcquiredWith());
    }
}
