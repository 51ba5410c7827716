package app.di3;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * An internet bank operation confirmed on the phone, from the start: the internet bank's
 * login of the user asks the registered device (EXTERNAL_AUTHENTICATION_REQUEST push). The app
 * shows the operation's message and control code (the root's external biometric auth checker, then
 * the external biometric authentication); sliding to confirm opens the biometric prompt, and the
 * key's signature confirms the operation at the bank, after which the screen goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalBiometricAuthenticationFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    @Test
    public void theInternetBanksLoginIsConfirmedWithTheBiometricPrompt() {
        MainActivity activity = biometricsOnAndStarted(bank);

        String operation = bank.server().startIbankOperation("123456", "LOGIN", "Log in to the internet bank");
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.controlCode) != null
                && ((TextView) activity.findViewById(R.id.controlCode)).length() > 0);
        assertEquals("Log in to the internet bank", ((TextView) activity.findViewById(R.id.message)).getText().toString());
        assertEquals(bank.server().operationControlCode(operation),
                ((TextView) activity.findViewById(R.id.controlCode)).getText().toString());

        activity.findViewById(R.id.actionButton).performClick();
        BankStandIn.idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        LoginSteps.biometricsRecognized(LoginSteps.component());

        BankStandIn.idleUntil(() -> "CONFIRMED".equals(bank.server().operationState(operation))
                && activity.findViewById(R.id.controlCode) == null);
    }

    /** The screen's cancel refuses an internet bank payment's signing at the bank, and the screen goes away. */
    @Test
    public void cancellingRefusesTheInternetBanksSigning() {
        MainActivity activity = biometricsOnAndStarted(bank);

        String operation = bank.server().startIbankOperation("123456", "SIGNING", "Sign the payment of 12.00 EUR");
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.cancelButton) != null);
        activity.findViewById(R.id.cancelButton).performClick();

        BankStandIn.idleUntil(() -> "CANCELLED".equals(bank.server().operationState(operation))
                && activity.findViewById(R.id.cancelButton) == null);
    }

    /** A registered device with biometrics on (the key made), the app opened on its first screen. */
    static MainActivity biometricsOnAndStarted(BankStandIn bank) {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.registeredDevice(component);
        app.biometric4.BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        component.cryptoServiceProvider.get().createSigningKey(biometrics.getBiometricKeyBaseName(), false, true);
        biometrics.setBiometricAuthState(app.biometric4.BiometricAuthState.ENABLED).blockingAwait();
        MainActivity activity = bank.start();
        // With biometrics preferred, the first screen is the recurring login (not the overview's login button).
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.recurring_login_alternative_login_btn) != null);
        return activity;
    }
}
