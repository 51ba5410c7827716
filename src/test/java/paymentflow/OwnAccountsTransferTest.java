/*
 * Logs in, opens the transfer screen and clicks the own-accounts card's row. It then checks that
 * the payment form holds one of the customer's account numbers, the customer's name in capitals
 * and the own-accounts description from resources.
 */
package paymentflow;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.factories.authentication.BankSession;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start (own-accounts transfer): the transfer screen's list holds the own
 * accounts' plug-in, a card with the customer's accounts; an account chosen there opens the payment
 * form to it, with the account's IBAN, the customer's name and the own-accounts description filled
 * in.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAccountsTransferTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void anOwnAccountChosenOnTheTransferScreenOpensThePaymentFormToIt() throws IOException {
        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        // Navigation is clicked only once the overview list exists after login.
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        idleUntil(() -> activity.findViewById(R.id.transfer_overview_account_title) != null);

        BankSession session = BankSession.signIn();
        List<String> ibans = PaymentFormTest.fields(session, session.firstCustomerId(), "iban");
        // The clickable row is the title view's grandparent. findViewById returns the first
        // matching title in the layout.
        View row = (View) activity.findViewById(R.id.transfer_overview_account_title).getParent().getParent();
        row.performClick();
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientIbanInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).length() > 0);

        String iban = ((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).getText().toString();
        // The check uses membership, not equality, so it holds for whichever of the customer's
        // accounts that first row shows. On failure the message is the form's value.
        assertTrue(iban, ibans.contains(iban));
        assertEquals("ANNA OZOLA",
                ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
        assertEquals(activity.getString(R.string.payment_between_own_accounts_prefilled_description),
                ((EditText) activity.findViewById(R.id.paymentDescriptionInputView)).getText().toString());
    }
}
