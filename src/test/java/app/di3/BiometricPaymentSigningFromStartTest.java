package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belleto.mobile.app.MainActivity;
import java.math.BigDecimal;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * Signing with biometrics, from the start: a customer logged in with biometrics signs a
 * payment by Simple-ID. The bank's SIGNING_REQUEST push carries the control code that the payment's
 * challenge names; the payment confirmation shows the biometric prompt, and the key's signature is
 * finalized at the bank (FinalizeSigningUseCase) before the payment is executed.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricPaymentSigningFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    @Test
    public void aPaymentSignedWithTheBiometricPromptIsExecuted() {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        // the device registered at the bank, so that its pushes reach the app
        LoginSteps.registeredDevice(component);
        MainActivity activity = bank.start();
        shadowOf(activity.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        LoginSteps.biometricLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);

        // the electricity bill's template from the transfer screen fills the payment form
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        MainLooperWait.idleUntil(30_000, () -> {
            RecyclerView list = activity.findViewById(R.id.transferPluginList);
            if (list == null) return false;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return activity.findViewById(R.id.predefined_payment_title) != null;
        });
        ((View) activity.findViewById(R.id.predefined_payment_title).getParent().getParent()).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.paymentExecuteButtonView) != null
                && activity.findViewById(R.id.paymentExecuteButtonView).isEnabled());
        // The prefilled form is checked with the bank without an edit: its pay button is enabled.
        assertTrue(activity.findViewById(R.id.paymentExecuteButtonView).isEnabled());
        activity.findViewById(R.id.paymentExecuteButtonView).performClick();

        MainLooperWait.idleUntil(30_000, () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        LoginSteps.biometricsRecognized(component);

        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.payment_success_snackbar_title, "LATVENERGO", new BigDecimal("68.90"), "EUR"),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
