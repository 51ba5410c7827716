package app.di3;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.wallet4.WalletAvailabilityError;
import app.wallet4.WalletGeneralErrorEvent;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet's general error outside a payment: when the wallet library reports that the
 * device no longer supports the wallet, the wallet payment background deletes the wallet's cards and
 * hands the error on (app.wallet4.CardsListErrorFlow, a TransactionService through the app's flow
 * execution), and the logged-in cards list says so in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WalletDigitizationFromStartTest.WithNfc.class)
public class WalletErrorNotificationFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    @After
    public void restore() {
        WalletRegistrationFromStartTest.restore(arch);
    }

    private static String shownMessage() {
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void anUnsupportedWalletIsToldOnTheCardsList() {
        MainActivity activity = WalletRegistrationFromStartTest.toCards(bank);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        String notSupported = activity.getString(R.string.paymentMethodDialogDescription);

        ((app.wallet3.WalletRepositoryImpl) component.walletRepositoryProvider.get()).getGeneralErrorStream()
                .c(new WalletGeneralErrorEvent(WalletAvailabilityError.NotSupported.INSTANCE, false));

        BankStandIn.idleUntil(() -> notSupported.equals(shownMessage()));
        assertEquals(notSupported, shownMessage());
    }
}
