package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.view.View;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import wsp.WalletServiceProvider;

/**
 * The wallet onboarding's registration step from the start: on a device with a secure lock
 * screen and biometrics on, the biometric step's prompt turns the wallet's payments on, then the
 * registration step registers the device with the wallet at the wallet service provider (its stand-in
 * on loopback) and the onboarding goes on (to its NFC step,
 * NFC being off on this device). The wallet's start checks for an Arm
 * processor by the JVM's os.arch: the test sets it, so that it runs alike on Arm and x86.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRegistrationFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    private WalletServiceProvider provider;

    @Before
    public void startProvider() throws Exception {
        provider = WalletServiceProvider.start();
    }

    @After
    public void restore() {
        provider.stop();
        restore(arch);
    }

    /**
     * The phone pays by tapping: it has host card emulation, and Android's card emulation service
     * (which Robolectric lacks) is a null stand-in, which restore takes away.
     */
    public static void hostCardEmulation(android.content.pm.PackageManager packages) throws ClassNotFoundException {
        shadowOf(packages).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        ReflectionHelpers.setStaticField(android.nfc.NfcAdapter.class, "sCardEmulationService",
                ReflectionHelpers.createNullProxy(Class.forName("android.nfc.INfcCardEmulation")));
    }

    /**
     * Lets the app's wallet tasks run out, puts back the processor's name and clears the wallet library's statics, which outlive the app
     * between tests: its components, its preferences (the registered flag), the provider's address and
     * the card emulation service's stand-in.
     */
    public static void restore(String arch) {
        com.sybetra.mtp.ContactlessTapTest.forgetEarlierApps();
        System.setProperty("os.arch", arch);
        ReflectionHelpers.setStaticField(android.nfc.NfcAdapter.class, "sCardEmulationService", null);
        System.clearProperty("belleto.wsp.url");
        ShadowBiometricPrompt.reset();
        com.sybetra.mtp.MeaTokenPlatform.setInstance(null);
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                WalletRegistrationFromStartTest.class.getClassLoader(), "com.sybetra.mtp.WalletSdk"), "clearState");
    }

    @Test
    public void theRegistrationStepRegistersTheDeviceAndGoesOn() {
        MainActivity activity = toCards(bank);
        activity.findViewById(R.id.card_secondary_action_button).performClick();
        toRegistrationStep(activity);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_onboarding_nfc_action_button) != null);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        assertTrue("the device is registered with the wallet",
                component.walletRepositoryProvider.get().isWalletRegistered().blockingGet());
        assertEquals("the wallet is registered at the wallet service provider", 1, provider.wallets.size());
    }

    /** Logged in on a device with a secure lock screen and biometrics on, the cards item opened. */
    static MainActivity toCards(BankStandIn bank) {
        System.setProperty("os.arch", "aarch64");
        MainActivity activity = bank.loggedIn();
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        app.biometric4.BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        component.cryptoServiceProvider.get().createSigningKey(biometrics.getBiometricKeyBaseName(), false, true);
        biometrics.setBiometricAuthState(app.biometric4.BiometricAuthState.ENABLED).blockingAwait();
        LoginSteps.navigationItem(activity, "Cards").performClick();
        BankStandIn.idleUntil(() -> {
            View action = activity.findViewById(R.id.card_secondary_action_button);
            return action != null && action.getVisibility() == View.VISIBLE;
        });
        return activity;
    }

    /** From the wallet onboarding's welcome through its biometric step: the registration step comes next. */
    static void toRegistrationStep(MainActivity activity) {
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.enableContactlessButton) != null);
        activity.findViewById(R.id.enableContactlessButton).performClick();
        throughBiometricStep(activity);
    }

    /** The wallet onboarding's biometric step: its prompt, the user's finger recognized. */
    static void throughBiometricStep(MainActivity activity) {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        String biometricsOn = activity.getString(R.string.lanvoRixBiometricEnabledAction);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.lanvo_rix_biometric_action_button) != null
                && biometricsOn.contentEquals(((android.widget.TextView) activity.findViewById(
                        R.id.lanvo_rix_biometric_action_button)).getText()));
        activity.findViewById(R.id.lanvo_rix_biometric_action_button).performClick();
        BankStandIn.idleUntil(() -> ReflectionHelpers.getStaticField(
                ShadowBiometricPrompt.class, "currentAuthenticateSession") != null);
        LoginSteps.biometricsRecognized(component);
    }
}
