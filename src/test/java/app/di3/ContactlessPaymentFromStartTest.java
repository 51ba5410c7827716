package app.di3;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import com.sybetra.mtp.ContactlessTapTest;
import com.sybetra.mtp.MeaHceService;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 13, paying at a terminal with the phone's default card, from the start: with the app in the
 * background, a terminal taps a digitized Visa card through the contactless service; the card's
 * payWave application answers the terminal's selection and processing options, the wallet
 * declines the payment and the app opens the wallet payment screen on the payment's result with
 * its reason. The wallet knows no terminal's currency (its currency table's codes are hidden), so
 * its limit check is the reason. The wallet's start checks for an Arm processor by the JVM's
 * os.arch: the test sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactlessPaymentFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    @After
    public void restore() {
        WalletRegistrationFromStartTest.restore(arch);
    }

    @Test
    public void aDeclinedTapOnTheDefaultCardShowsThePaymentResult() throws Exception {
        ActivityController<MainActivity> controller = WalletPaymentFromStartTest.startedWithWallet();
        MainActivity activity = controller.get();
        ContactlessTapTest.provisionVisa(activity.getApplication());

        controller.pause();
        MeaHceService service = Robolectric.setupService(MeaHceService.class);
        assertEquals(ContactlessTapTest.VISA_PPSE_FCI + "9000", ContactlessTapTest.selectPpse(service));
        String[] answers = ContactlessTapTest.visaTap(service);
        assertEquals("6985", answers[answers.length - 1]);

        String limitTitle = activity.getString(R.string.paymentErrorLimitTitle);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_payment_failure_title) != null
                && limitTitle.contentEquals(((TextView) activity.findViewById(R.id.wallet_payment_failure_title)).getText()));
        assertEquals(limitTitle, ((TextView) activity.findViewById(R.id.wallet_payment_failure_title)).getText().toString());
    }

    /**
     * The same with the default card a Mastercard: the terminal reads its MChip application to the
     * cryptogram (GENERATE AC), where the card's rules and the wallet assess the payment; the wallet
     * declines it on its limit and the app shows the result.
     */
    @Test
    public void aMastercardTapDeclinedAtItsCryptogramShowsThePaymentResult() throws Exception {
        ActivityController<MainActivity> controller = WalletPaymentFromStartTest.startedWithWallet();
        MainActivity activity = controller.get();
        ContactlessTapTest.provisionMastercard(activity.getApplication());

        controller.pause();
        assertEquals("6985", ContactlessTapTest.mastercardTap(Robolectric.setupService(MeaHceService.class)));

        String limitTitle = activity.getString(R.string.paymentErrorLimitTitle);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_payment_failure_title) != null
                && limitTitle.contentEquals(((TextView) activity.findViewById(R.id.wallet_payment_failure_title)).getText()));
    }
}
