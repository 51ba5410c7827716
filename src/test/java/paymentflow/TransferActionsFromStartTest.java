package paymentflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the start (the transfer actions): the transfer screen's actions card
 * (transfer.TransferComponentImpl, its interactor through TransferActionsInteractorFactory) offers
 * a private customer the e-invoices, which open their internet bank page in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferActionsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** The action row titled text among the list's laid-out rows, or null. */
    private static View action(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(R.id.transfer_service_title);
            if (found != null && ((TextView) found).getText().toString().equals(text)) {
                return (View) found.getParent();
            }
        }
        return null;
    }

    @Test
    public void theEInvoicesActionOpensItsInternetBankPage() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        RecyclerView list = activity.findViewById(R.id.transferPluginList);
        MainLooperWait.idleUntil(30_000, () -> {
            View shown = action(list, "E-invoices");
            if (shown != null && shown.isAttachedToWindow()) return true;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return false;
        });
        // Looked up again once the scroll's layout has run: a row clicked after it was recycled
        // would leave the app's click guard (app.loading.ClickGuard, shared by every view) shut,
        // as its reset is posted to the row's queue, which runs only when the row is attached again.
        View row = action(list, "E-invoices");
        assertTrue(row.isAttachedToWindow());

        row.performClick();
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        String redirect = opened[0].getData().getQueryParameter("redirect_uri");
        assertTrue(redirect, redirect.startsWith(bank.url() + "/private/d2d/payments2/ebill"));
    }
}
