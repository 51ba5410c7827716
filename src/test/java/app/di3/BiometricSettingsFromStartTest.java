package app.di3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.biometric4.BiometricAuthState;
import app.biometric4.BiometricRepository;
import app.providers.session.ProfileTest;
import bankserver.BankServer;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18, the biometric settings, from the start: after a Smart-ID login the preferences' biometrics
 * item (app.factory.plugins.BiometricsPlugin) opens the biometric settings (PluginComponentImpl),
 * whose biometric login item turns biometric login off.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricSettingsFromStartTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void theBiometricLoginItemTurnsBiometricLoginOff() {
        MainActivity activity = ProfileTest.openPreferences();
        BiometricRepository biometrics = ((AppComponent2.AppComponentImpl)
                ((BelletoApplication) activity.getApplication()).getAppComponent()).biometricRepositoryProvider.get();
        biometrics.setBiometricAuthState(BiometricAuthState.ENABLED).blockingAwait();
        String biometricsItem = activity.getString(R.string.TITLE_RES);
        MainLooperWait.idleUntil(20_000, () -> activity.findViewById(R.id.app_services_preference_group) != null
                && ProfileTest.rowOf(activity.findViewById(R.id.app_services_preference_group), biometricsItem) != null);
        ProfileTest.rowOf(activity.findViewById(R.id.app_services_preference_group), biometricsItem).performClick();

        String loginItem = activity.getString(R.string.biometric_status_preference_title);
        View decor = activity.getWindow().getDecorView();
        MainLooperWait.idleUntil(20_000, () -> showing(decor, loginItem) != null);
        ((View) showing(decor, loginItem).getParent()).performClick();

        MainLooperWait.idleUntil(20_000, () -> biometrics.getBiometricAuthState().blockingGet() == BiometricAuthState.DISABLED);
        assertEquals(BiometricAuthState.DISABLED, biometrics.getBiometricAuthState().blockingGet());
        shadowOf(Looper.getMainLooper()).idle();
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
