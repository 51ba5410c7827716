package transaction.details.actions;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The transaction details' actions from the start: the rewritten details of an outgoing
 * payment to another customer show its actions row; "New payment" opens the payment form filled
 * with the transaction's counterparty (name and account).
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsActionsTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * Depth-first, parent before children: returns the first shown text view whose whole text
     * equals the given one, or null if none under root matches; views that are not shown are
     * skipped.
     */
    private static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in, opens the current account's statement and its payment to Janis Berzins. */
    static MainActivity openDinnerDetails() {
        MainActivity activity = bank.start();
        // Sets feature_overview_transaction_details_rewrite on before the account opens, so the
        // click below leads to the details whose plug-in list is awaited.
        q8.e_2.j().s(Collections.singletonMap("feature_overview_transaction_details_rewrite", true));
        app.di3.LoginSteps.openAccount(activity, 30_000, 0);
        View decor = activity.getWindow().getDecorView();
        idleUntil(() -> shownText(decor, "Janis Berzins") != null);
        ((View) shownText(decor, "Janis Berzins").getParent().getParent()).performClick();
        // Returns only once the plug-in list exists; callers look up their rows in it straight
        // away.
        idleUntil(() -> activity.findViewById(R.id.transaction_details_plugin_list) != null);
        return activity;
    }

    @Test
    public void newPaymentOpensThePaymentFormFilledFromTheTransaction() {
        MainActivity activity = openDinnerDetails();
        // The actions row comes below the info rows: the list scrolls to it.
        RecyclerView rows = activity.findViewById(R.id.transaction_details_plugin_list);
        // The list binds only the rows near its visible part and its count can grow while plug-ins
        // load, so every poll scrolls to the current last row until the actions row's button
        // exists and is shown.
        idleUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return activity.findViewById(R.id.NEW_TRANSFER) != null && activity.findViewById(R.id.NEW_TRANSFER).isShown();
        });
        assertTrue(activity.findViewById(R.id.REQUEST_MONEY).isShown());
        activity.findViewById(R.id.NEW_TRANSFER).performClick();

        // The form fills its fields after it opens, so the wait holds until the name field has
        // some text.
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientNameInputView) != null
                && activity.findViewById(R.id.paymentRecipientNameInputView).isShown()
                && ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).length() > 0);
        // Both sides are upper-cased, so the check holds whatever case the form gives the name in.
        assertEquals("Janis Berzins".toUpperCase(), ((EditText) activity.findViewById(
                R.id.paymentRecipientNameInputView)).getText().toString().toUpperCase());
        // Spaces are removed, so the account number matches even when the field groups it.
        assertEquals("LV08BLTO0000000000005", ((EditText) activity.findViewById(
                R.id.paymentRecipientIbanInputView)).getText().toString().replace(" ", ""));
        // Runs the main looper's pending messages before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
