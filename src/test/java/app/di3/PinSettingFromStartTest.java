package app.di3;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.viewpager2.widget.ViewPager2;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Turning PIN login on from the preferences, from the start: after a Smart-ID login the
 * preferences' PIN item (pin.PinFeaturePlugin) opens the PIN onboarding; past its intro the PIN is
 * typed twice (a too simple one refused), and the bank trusts the PIN's key: PIN login is on and the
 * onboarding closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PinSettingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** The PIN's keys stay in the key store stand-in, which outlives the app's data: removed as an uninstall would. */
    @org.junit.After
    public void deleteKeys() throws Exception {
        java.security.KeyStore keys = java.security.KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
        for (String alias : java.util.Collections.list(keys.aliases())) keys.deleteEntry(alias);
    }

    @Test
    public void thePinItemTurnsPinLoginOnThroughTheOnboarding() {
        MainActivity activity = ProfileTest.openPreferences();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        assertFalse(component.pinRepositoryProvider.get().isPinAuthEnabled().blockingFirst());
        String pinItem = activity.getString(R.string.pinSettingTitle);
        idleUntil(() -> activity.findViewById(R.id.app_services_preference_group) != null
                && ProfileTest.rowOf(activity.findViewById(R.id.app_services_preference_group), pinItem) != null);
        ProfileTest.rowOf(activity.findViewById(R.id.app_services_preference_group), pinItem).performClick();

        idleUntil(() -> activity.findViewById(R.id.actionButton) != null);
        activity.findViewById(R.id.actionButton).performClick();
        idleUntil(() -> activity.findViewById(R.id.editTextFirst) != null);

        ((EditText) activity.findViewById(R.id.editTextFirst)).setText("1111");
        activity.findViewById(R.id.actionBtn).performClick();
        idleUntil(() -> activity.getString(R.string.biometric_pin_too_simple).equals(errorOf(activity, R.id.layoutFirst)));
        ((EditText) activity.findViewById(R.id.editTextFirst)).setText("1357");
        activity.findViewById(R.id.actionBtn).performClick();
        idleUntil(() -> ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem() == 1
                && activity.findViewById(R.id.editTextSecond) != null);
        ((EditText) activity.findViewById(R.id.editTextSecond)).setText("1357");
        activity.findViewById(R.id.actionBtn).performClick();

        idleUntil(() -> component.pinRepositoryProvider.get().isPinAuthEnabled().blockingFirst()
                && activity.findViewById(R.id.viewPager) == null);
        assertTrue("PIN login is on", component.pinRepositoryProvider.get().isPinAuthEnabled().blockingFirst());
        assertTrue("the onboarding closed", activity.findViewById(R.id.viewPager) == null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String errorOf(MainActivity activity, int layout) {
        View field = activity.findViewById(layout);
        CharSequence error = field == null ? null : ((com.google.android.material.textfield.TextInputLayout) field).getError();
        return error == null ? null : error.toString();
    }
}
