package paymentflow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import java.math.BigDecimal;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start (suggested payments): the transfer screen's list holds the suggested
 * payments' plug-in (suggested.TransferSuggestedComponentImpl), a card with the bank's suggestions
 * from the customer's past payments, stored on the device; a suggestion chosen there opens the
 * payment form with its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedPaymentTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aSuggestionChosenOnTheTransferScreenOpensThePaymentFormWithIt() {
        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        RecyclerView list = activity.findViewById(R.id.transferPluginList);
        // The suggestions' card comes after the own accounts': the list is scrolled row by row to it.
        int[] position = {0};
        MainLooperWait.idleUntil(30_000, () -> {
            if (activity.findViewById(R.id.suggested_payment_title) != null) return true;
            list.scrollToPosition(position[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });

        // Anna paid Janis and Latvenergo once each: equal ranks, so by name.
        LinearLayout rows = (LinearLayout) ((View) activity.findViewById(R.id.suggested_payment_title)
            .getParent().getParent()).getParent();
        assertEquals(2, rows.getChildCount());
        TextView title = rows.getChildAt(0).findViewById(R.id.suggested_payment_title);
        assertEquals("Janis Berzins", title.getText().toString());
        assertEquals("Latvenergo",
            ((TextView) rows.getChildAt(1).findViewById(R.id.suggested_payment_title)).getText().toString());
        rows.getChildAt(0).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.paymentRecipientNameInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).length() > 0);

        assertEquals("JANIS BERZINS",
            ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
        assertEquals(0, new BigDecimal("25.00").compareTo(new BigDecimal(
            ((EditText) activity.findViewById(R.id.paymentAmountInputView)).getText().toString())));
        assertEquals("Dinner",
            ((EditText) activity.findViewById(R.id.paymentDescriptionInputView)).getText().toString());
    }
}
