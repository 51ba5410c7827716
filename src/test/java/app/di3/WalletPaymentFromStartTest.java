package app.di3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import com.sybetra.mtp.ContactlessTapTest;
import com.sybetra.mtp.MeaHceService;
import io.reactivex.observers.TestObserver;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Paying at a terminal with the phone, from the start: with the app in the background, a
 * terminal's tap that the wallet refuses (no card is selected for payment) reaches the wallet
 * payment background, whose router opens the wallet payment screen (feature.config.ConfigComponentImpl)
 * on its tap screen, asking to hold the phone to the terminal again. The wallet's start checks for an
 * Arm processor by the JVM's os.arch: the test sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPaymentFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    @After
    public void restore() {
        WalletRegistrationFromStartTest.restore(arch);
    }

    /**
     * Starts the app on an Arm device with NFC on, as a terminal finds it, and the wallet with it;
     * the returned controller's activity is in front until the test pauses it.
     */
    static ActivityController<MainActivity> startedWithWallet() {
        System.setProperty("os.arch", "aarch64");
        // A terminal reaches the phone only while its NFC is on.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        TestObserver<Void> walletStarted = component.walletRepositoryProvider.get().initialize().test();
        BankStandIn.idleUntil(walletStarted::isTerminated);
        walletStarted.assertComplete();
        return controller;
    }

    @Test
    public void aRefusedTapInTheBackgroundOpensThePaymentScreenToTryAgain() {
        ActivityController<MainActivity> controller = startedWithWallet();
        MainActivity activity = controller.get();

        controller.pause();
        assertEquals("6985", ContactlessTapTest.selectPpse(Robolectric.setupService(MeaHceService.class)));

        String tryAgain = activity.getString(R.string.wallet_tap_info_try_again);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_tap_info) != null
                && tryAgain.contentEquals(((TextView) activity.findViewById(R.id.wallet_tap_info)).getText()));
        assertEquals(tryAgain, ((TextView) activity.findViewById(R.id.wallet_tap_info)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallet_tap_try_again_views).getVisibility());
    }
}
