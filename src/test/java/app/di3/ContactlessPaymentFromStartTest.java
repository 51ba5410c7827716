package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.nfc.cardemulation.CardEmulation;
import android.widget.TextView;
import app.biometric4.BiometricAuthState;
import app.biometric4.BiometricRepository;
import com.belleto.mobile.app.MainActivity;
import com.sybetra.mtp.ContactlessTapTest;
import com.sybetra.mtp.MeaHceService;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowKeyguardManager;

/**
 * Paying at a terminal with the phone's default card, from the start: with the app in the
 * background, a terminal taps a digitized Visa card through the contactless service; the card's
 * payWave application answers the terminal's selection and processing options, the wallet
 * declines the payment and the app opens the wallet payment screen on the payment's result with
 * its reason. The wallet knows no terminal's currency (its currency table's codes are hidden), so
 * its limit check is the reason. The wallet's start checks for an Arm processor by the JVM's
 * os.arch: the test sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactlessPaymentFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    @After
    public void restore() {
        WalletRegistrationFromStartTest.restore(arch);
        ShadowBiometricPrompt.reset();
    }

    @Test
    public void aDeclinedTapOnTheDefaultCardShowsThePaymentResult() throws Exception {
        ActivityController<MainActivity> controller = WalletPaymentFromStartTest.startedWithWallet();
        MainActivity activity = controller.get();
        ContactlessTapTest.provisionVisa(activity.getApplication());

        controller.pause();
        MeaHceService service = Robolectric.setupService(MeaHceService.class);
        assertEquals(ContactlessTapTest.VISA_PPSE_FCI + "9000", ContactlessTapTest.selectPpse(service));
        String[] answers = ContactlessTapTest.visaTap(service);
        assertEquals("6985", answers[answers.length - 1]);

        String limitTitle = activity.getString(R.string.paymentErrorLimitTitle);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_payment_failure_title) != null
                && limitTitle.contentEquals(((TextView) activity.findViewById(R.id.wallet_payment_failure_title)).getText()));
        assertEquals(limitTitle, ((TextView) activity.findViewById(R.id.wallet_payment_failure_title)).getText().toString());
    }

    /**
     * The same with the default card a Mastercard: the terminal reads its MChip application to the
     * cryptogram (GENERATE AC), where the card's rules and the wallet assess the payment; the wallet
     * declines it on its limit and the app shows the result.
     */
    @Test
    public void aMastercardTapDeclinedAtItsCryptogramShowsThePaymentResult() throws Exception {
        ActivityController<MainActivity> controller = WalletPaymentFromStartTest.startedWithWallet();
        MainActivity activity = controller.get();
        ContactlessTapTest.provisionMastercard(activity.getApplication());

        controller.pause();
        assertEquals("6985", ContactlessTapTest.mastercardTap(Robolectric.setupService(MeaHceService.class)));

        String limitTitle = activity.getString(R.string.paymentErrorLimitTitle);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_payment_failure_title) != null
                && limitTitle.contentEquals(((TextView) activity.findViewById(R.id.wallet_payment_failure_title)).getText()));
    }

    /**
     * A tap on the locked phone: the card's rules miss only the cardholder's verification, and the
     * wallet advises a tap again once the cardholder has unlocked the phone (TRY_AGAIN). The app
     * brings itself to the front on the wallet payment screen, whose biometric prompt verifies the
     * cardholder; once recognized, the tap screen asks to hold the phone to the terminal again. The
     * phone pays by tapping: a secure lock screen, host card emulation with this app the default
     * payment service (the card emulation service, which Robolectric lacks, a null stand-in), the
     * card's single-use keys, biometrics on.
     */
    @Test
    public void aTapOnTheLockedPhoneAsksForTheBiometricPromptThenATapAgain() throws Exception {
        ActivityController<MainActivity> controller = WalletPaymentFromStartTest.startedWithWallet();
        MainActivity activity = controller.get();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        ContactlessTapTest.provisionMastercard(activity.getApplication());
        ContactlessTapTest.giveMastercardKeys();
        LoginSteps.registeredDevice(component);
        BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        component.cryptoServiceProvider.get().createSigningKey(biometrics.getBiometricKeyBaseName(), false, true);
        biometrics.setBiometricAuthState(BiometricAuthState.ENABLED).blockingAwait();
        WalletRegistrationFromStartTest.hostCardEmulation(activity.getPackageManager());
        ShadowCardEmulation.setDefaultServiceForCategory(new ComponentName(activity, MeaHceService.class),
                CardEmulation.CATEGORY_PAYMENT);
        ShadowKeyguardManager keyguard = shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE));
        keyguard.setIsKeyguardSecure(true);
        keyguard.setKeyguardLocked(true);

        controller.pause();
        assertEquals("6985", ContactlessTapTest.mastercardTap(Robolectric.setupService(MeaHceService.class)));
        // The payment screen starts the app's activity, which Android brings to the front with the intent.
        Intent[] started = new Intent[1];
        BankStandIn.idleUntil(() -> (started[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        controller.newIntent(started[0]).resume();

        BankStandIn.idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertNotNull("the biometric prompt shows", ShadowBiometricPrompt.getCurrentPrompt());
        LoginSteps.biometricsRecognized(component);
        String tapAgain = activity.getString(R.string.wallet_tap_info_after_auth);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_tap_info) != null
                && tapAgain.contentEquals(((TextView) activity.findViewById(R.id.wallet_tap_info)).getText()));
        assertEquals(tapAgain, ((TextView) activity.findViewById(R.id.wallet_tap_info)).getText().toString());
    }
}
