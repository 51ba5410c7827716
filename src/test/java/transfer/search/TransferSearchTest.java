package transfer.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10 from the start: the transfer screen's search button opens the transfer search; a name
 * typed into it is searched at the bank (the remote search plug-in: past payees and the bank's
 * customers), and a result chosen opens the payment form with that recipient filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferSearchTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private static void idleUntil(BooleanSupplier done) {
        MainLooperWait.idleUntil(30_000, done);
    }

    @Test
    public void aRecipientFoundAtTheBankOpensThePaymentForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // WorkManager as its startup provider starts it on a device (the payment form needs it).
        paymentflow.PaymentConfirmationTest.workManager(activity.getApplication());
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchBtn) != null);

        activity.findViewById(R.id.transferSearchBtn).performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchInput) != null);
        ((EditText) activity.findViewById(R.id.transferSearchInput)).setText("janis");
        RecyclerView results = activity.findViewById(R.id.transferSearchResults);
        idleUntil(() -> results.getChildCount() > 0);

        View first = results.getChildAt(0);
        assertEquals("Janis Berzins", ((TextView) first.findViewById(R.id.transferSearchResultTitle)).getText().toString());
        first.performClick();
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientNameInputView) != null);

        // The form gives the recipient's name in capitals.
        assertEquals("JANIS BERZINS",
                ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
        assertTrue(((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).getText().toString()
                .startsWith("LV"));
    }
}
