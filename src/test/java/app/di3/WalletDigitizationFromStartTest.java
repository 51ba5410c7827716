package app.di3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import app.cards.Card;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.cards.DigitizationProgression;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * The wallet onboarding's digitization step (job 13) from the start: on a device with NFC on, the
 * cards item opens the onboarding by itself; once the device is registered with the wallet, the
 * digitization step puts the onboarding's card into the wallet (DigitizeCardsUseCase: the card marked
 * as being digitized, its credentials from the bank, then the wallet service provider).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WalletDigitizationFromStartTest.WithNfc.class)
public class WalletDigitizationFromStartTest {

    /** The application on a device with NFC (and host card emulation), as Android starts it. */
    public static class WithNfc extends BelletoApplication {
        @Override
        public void onCreate() {
            ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
            super.onCreate();
        }
    }

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    @After
    public void restore() {
        WalletRegistrationFromStartTest.restore(arch);
    }

    private static boolean aCardIsDigitizing(AppComponent2.AppComponentImpl component) {
        for (Card card : component.cardsRepositoryProvider.get().observeAllCards().blockingFirst()) {
            if (card.getDigitizationProgression() == DigitizationProgression.DIGITIZATION_IN_PROGRESS) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDigitizationStepPutsTheCardIntoTheWallet() {
        MainActivity activity = WalletRegistrationFromStartTest.toCards(bank);
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
        AppComponent2.AppComponentImpl component = (AppComponent2.AppComponentImpl)
                ((BelletoApplication) activity.getApplication()).getAppComponent();
        WalletRegistrationFromStartTest.toRegistrationStep(activity);

        BankStandIn.idleUntil(() -> aCardIsDigitizing(component));
        assertTrue("the onboarding's card is being put into the wallet", aCardIsDigitizing(component));
    }
}
