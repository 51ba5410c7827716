package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.biometric4.BiometricAuthState;
import app.biometric4.BiometricRepository;
import app.providers.session.ProfileTest;
import com.belleto.mobile.core.ui.widget.OnOffSettingView;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The biometric settings, from the start: after a Smart-ID login the preferences' biometrics
 * item (app.factory.plugins.BiometricsPlugin) opens the biometric settings (PluginComponentImpl),
 * whose biometric login item turns biometric login off, and whose fingerprint and prompting items
 * turn their settings on and off.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricSettingsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theBiometricLoginItemTurnsBiometricLoginOff() {
        MainActivity activity = ProfileTest.openPreferences();
        BiometricRepository biometrics = openBiometricSettings(activity);

        // An on/off row takes its state from its own stream, after the row shows.
        MainLooperWait.idleUntil(20_000, () -> item(activity, R.string.biometric_status_preference_title).isChecked());
        OnOffSettingView item = item(activity, R.string.biometric_status_preference_title);
        assertTrue("on while biometric login is", item.isChecked());
        item.performClick();

        MainLooperWait.idleUntil(20_000, () -> biometrics.getBiometricAuthState().blockingGet() == BiometricAuthState.DISABLED);
        assertEquals(BiometricAuthState.DISABLED, biometrics.getBiometricAuthState().blockingGet());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fingerprint item (app.biometric8.FingerprintAuthPlugin), shown on a device with face
     * unlock beside the fingerprint reader while biometric login is on: it forces the fingerprint
     * reader for the biometric login.
     */
    @Test
    public void theFingerprintItemForcesTheFingerprintReader() {
        MainActivity activity = ProfileTest.openPreferences();
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.biometrics.face", true);
        BiometricRepository biometrics = openBiometricSettings(activity);

        item(activity, R.string.DEFAULT).performClick();

        MainLooperWait.idleUntil(20_000, () -> item(activity, R.string.DEFAULT).isChecked());
        assertTrue(biometrics.hasBiometricKeys());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The prompting item (feature.biometric.BiometricPromptingPlugin), shown while biometric login
     * is on: the biometric prompt is no longer opened by itself at the login.
     */
    @Test
    public void thePromptingItemTurnsTheAutomaticPromptOff() {
        MainActivity activity = ProfileTest.openPreferences();
        BiometricRepository biometrics = openBiometricSettings(activity);
        MainLooperWait.idleUntil(20_000, () -> item(activity, R.string.biometricPromptingTitle).isChecked());
        assertTrue(item(activity, R.string.biometricPromptingTitle).isChecked());

        item(activity, R.string.biometricPromptingTitle).performClick();

        MainLooperWait.idleUntil(20_000, () -> !item(activity, R.string.biometricPromptingTitle).isChecked());
        assertFalse(biometrics.isBiometricEnrolled());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On a device with a fingerprint reader (Robolectric's package manager, unlike a device's,
     * lists no features unless given some) and biometric login on, the preferences' biometrics
     * item opens the biometric settings.
     */
    private static BiometricRepository openBiometricSettings(MainActivity activity) {
        FeatureInfo fingerprint = new FeatureInfo();
        fingerprint.name = PackageManager.FEATURE_FINGERPRINT;
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(fingerprint);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        BiometricRepository biometrics = LoginSteps.component().biometricRepositoryProvider.get();
        biometrics.setBiometricAuthState(BiometricAuthState.ENABLED).blockingAwait();
        String biometricsItem = activity.getString(R.string.TITLE_RES);
        MainLooperWait.idleUntil(20_000, () -> activity.findViewById(R.id.app_services_preference_group) != null
                && ProfileTest.rowOf(activity.findViewById(R.id.app_services_preference_group), biometricsItem) != null);
        ProfileTest.rowOf(activity.findViewById(R.id.app_services_preference_group), biometricsItem).performClick();
        MainLooperWait.idleUntil(20_000, () -> showing(activity.getWindow().getDecorView(),
                activity.getString(R.string.biometric_status_preference_title)) != null);
        return biometrics;
    }

    /** The biometric settings' on/off item titled title, once it shows. */
    private static OnOffSettingView item(MainActivity activity, int title) {
        View decor = activity.getWindow().getDecorView();
        MainLooperWait.idleUntil(20_000, () -> showing(decor, activity.getString(title)) != null);
        View view = showing(decor, activity.getString(title));
        while (!(view instanceof OnOffSettingView)) view = (View) view.getParent();
        return (OnOffSettingView) view;
    }

    /** The text view under view that shows text, or null. */
    private static TextView showing(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
