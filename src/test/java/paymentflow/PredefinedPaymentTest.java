package paymentflow;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.MainActivity;
import java.math.BigDecimal;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start (predefined payments): the transfer screen's list holds the predefined
 * payments' plug-in (app.component.TransferPredefinedComponentImpl), a card with the customer's payment
 * templates fetched from the bank; a template chosen there opens the payment form with its
 * payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PredefinedPaymentTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** Starts the app, logs in and scrolls the transfer screen's list to the templates' card. */
    static MainActivity openTemplatesCard(BankStandIn bank) {
        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        RecyclerView list = activity.findViewById(R.id.transferPluginList);
        // The templates' card comes after the own accounts': the list shows it once scrolled there.
        idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return activity.findViewById(R.id.predefined_payment_title) != null;
        });
        return activity;
    }

    @Test
    public void aTemplateChosenOnTheTransferScreenOpensThePaymentFormWithIt() {
        MainActivity activity = openTemplatesCard(bank);

        TextView title = activity.findViewById(R.id.predefined_payment_title);
        assertEquals("Electricity", title.getText().toString());
        assertEquals("Electricity bill",
                ((TextView) activity.findViewById(R.id.predefined_payment_subtitle)).getText().toString());
        ((View) title.getParent().getParent()).performClick();
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientNameInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).length() > 0);

        assertEquals("LATVENERGO",
                ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
        assertEquals(0, new BigDecimal("68.90").compareTo(new BigDecimal(
                ((EditText) activity.findViewById(R.id.paymentAmountInputView)).getText().toString())));
        assertEquals("Electricity bill",
                ((EditText) activity.findViewById(R.id.paymentDescriptionInputView)).getText().toString());
    }

    /**
     * The card shows three of the customer's four templates; its "Show all" opens the transfer
     * details (app.modules.TransferDetailedComponentImpl, through the flows' TransferDetailedFlow),
     * which list every template under the card's title.
     */
    @Test
    public void showAllOnTheTemplatesCardListsEveryTemplate() {
        MainActivity activity = openTemplatesCard(bank);
        View card = activity.findViewById(R.id.predefined_payment_title);
        while (!(card instanceof com.belleto.mobile.app.transfer.plugins.TransferPreviewLayout)) {
            card = (View) card.getParent();
        }
        assertEquals(3, ((android.view.ViewGroup) card.findViewById(R.id.container)).getChildCount());
        card.findViewById(R.id.see_all).performClick();
        idleUntil(() -> {
            RecyclerView details = activity.findViewById(R.id.transfer_detailed_plugin_list);
            return details != null && details.getChildCount() == 4;
        });

        RecyclerView details = activity.findViewById(R.id.transfer_detailed_plugin_list);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < details.getChildCount(); i++) {
            titles.add(((TextView) details.getChildAt(i).findViewById(R.id.predefined_payment_title)).getText().toString());
        }
        // By name, as the stored templates are read.
        assertEquals(java.util.Arrays.asList("Electricity", "Internet", "Rent", "Water"), titles);
        assertEquals("Payment templates", ((androidx.appcompat.widget.Toolbar)
                activity.findViewById(R.id.transfer_detailed_toolbar)).getTitle().toString());
    }

    /**
     * Two templates under one id break the store's unique column: storing them ends in that error
     * alone, with no completion after it.
     */
    @Test
    public void aFailedStoreOfTemplatesEndsInItsErrorAlone() {
        app.predefined.db.PredefinedPaymentData template = new app.predefined.db.PredefinedPaymentData(
                null, "c1", "t1", "Rent", null, null, null, null, null, null, null);
        io.reactivex.Completable.wrap(app.db.PredefinedPaymentPersister.persist(java.util.Arrays.asList(template, template)))
                .test().assertError(Throwable.class).assertNotComplete();
    }
}
