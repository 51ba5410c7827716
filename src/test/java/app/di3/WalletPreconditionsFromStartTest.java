package app.di3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belleto.mobile.app.MainActivity;
import com.sybetra.mtp.MeaHceService;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet preconditions' resolver from the start: on a device with NFC, once the wallet
 * onboarding is done and NFC is off, the cards item's preconditions' resolver says in its dialog what
 * no longer holds; its confirm takes the onboarding's steps for them (this app already the phone's
 * default payment app: the NFC step), and once NFC is on the resolver closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WalletDigitizationFromStartTest.WithNfc.class)
public class WalletPreconditionsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** Logged in, the wallet onboarding done, NFC off: the cards item's preconditions' warning. */
    private static AlertDialog warning(MainActivity activity) {
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        component.onboardingRepositoryProvider.get()
                .completeOnboarding(com.belleto.mobile.business.onboarding.OnboardingStatus.COMPLETED)
                .blockingAwait();
        LoginSteps.navigationItem(activity, "Cards").performClick();

        BankStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLostPreconditionIsResolvedThroughTheOnboardingsSteps() {
        MainActivity activity = bank.loggedIn();
        String nfcOff = activity.getString(R.string.wallet_preconditions_not_satisfied_reason_nfc);
        AlertDialog dialog = warning(activity);
        assertTrue("the dialog says NFC is off",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(nfcOff));
    }

    @Test
    public void theConfirmTakesTheNfcStepAndTheResolverClosesOnceNfcIsOn() {
        MainActivity activity = bank.loggedIn();
        ShadowCardEmulation.setDefaultServiceForCategory(new ComponentName(activity, MeaHceService.class),
                CardEmulation.CATEGORY_PAYMENT);
        AlertDialog dialog = warning(activity);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_onboarding_nfc_action_button) != null);
        assertFalse("the warning gave way to the step", dialog.isShowing());

        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
        activity.findViewById(R.id.wallet_onboarding_nfc_action_button).performClick();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_onboarding_nfc_action_button) == null);
        assertNull("the resolver closed", activity.findViewById(R.id.wallet_onboarding_nfc_action_button));
        assertTrue("the cards list", activity.findViewById(R.id.cards_list_view).isShown());
    }
}
