package app.di3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet preconditions' resolver (job 13) from the start: on a device with NFC, once the wallet
 * onboarding is done and NFC is off, the cards item's preconditions' resolver says in its dialog what
 * no longer holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WalletDigitizationFromStartTest.WithNfc.class)
public class WalletPreconditionsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aLostPreconditionIsResolvedThroughTheOnboardingsSteps() {
        MainActivity activity = bank.loggedIn();
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        AppComponent2.AppComponentImpl component = (AppComponent2.AppComponentImpl)
                ((BelletoApplication) activity.getApplication()).getAppComponent();
        component.onboardingRepositoryProvider.get()
                .completeOnboarding(com.belleto.mobile.business.onboarding.OnboardingStatus.COMPLETED)
                .blockingAwait();
        LoginSteps.navigationItem(activity, "Cards").performClick();

        String nfcOff = activity.getString(R.string.wallet_preconditions_not_satisfied_reason_nfc);
        BankStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the dialog says NFC is off",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(nfcOff));
    }
}
