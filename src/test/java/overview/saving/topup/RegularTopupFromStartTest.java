/*
 * Both tests open the account at index 1 through bank.accountOpened and find views by their shown
 * text with shownTexts. The first taps the regular top-ups row, expects one monthly standing
 * order, then taps "Add regular top-up" and checks the VIEW intent's redirect_uri against the
 * bank's new standing order page. The second turns round-ups on through a confirmation dialog and
 * off again with a single click.
 */
package overview.saving.topup;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.di3.BankStandIn;
import com.belleto.mobile.core.ui.widget.OnOffSettingView;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start, the regular top-up: a savings account's detailed overview lists its saving
 * methods; the regular top-ups' row opens their management, which lists the standing order that
 * pays into the account at the bank, and "Add regular top-up" opens the internet bank's new
 * standing order page. The round-ups' switch turns them on at the bank after a confirmation, and
 * off at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularTopupFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theSavingsAccountsTopUpsListTheBanksStandingOrderAndANewOneOpensTheInternetBank() {
        MainActivity activity = bank.accountOpened(1);

        View decor = activity.getWindow().getDecorView();
        String topUps = activity.getString(R.string.regular_top_up_title);
        // Waits until the saving methods, with the regular top-ups row, have been shown.
        idleUntil(() -> !shownTexts(decor, topUps).isEmpty());
        shownTexts(decor, topUps).get(0).performClick();

        String monthly = activity.getString(R.string.regular_top_up_frequency_monthly);
        idleUntil(() -> activity.findViewById(R.id.regular_topup_items) != null
                && !shownTexts(activity.findViewById(R.id.regular_topup_items), monthly).isEmpty());
        View items = activity.findViewById(R.id.regular_topup_items);
        // Exactly one monthly item: the account has one standing order.
        assertEquals(1, shownTexts(items, monthly).size());

        shownTexts(items, activity.getString(R.string.regular_top_up_add_new_payment)).get(0).performClick();
        // A one-element array lets the lambda keep the intent it takes; getNextStartedActivity
        // removes each intent from the queue, so it must be kept on the call that finds it.
        Intent[] opened = new Intent[1];
        idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        String page = opened[0].getData().getQueryParameter("redirect_uri");
        // The page is the message, so a failure shows the URL that was opened.
        assertTrue(page, page.startsWith(bank.url() + "/private/d2d/payments2/standing_order/new"));
    }

    /**
     * The OnOffSettingView is the parent of the text with the title; the first match is used.
     */
    private static OnOffSettingView roundUpsRow(View decor, String title) {
        return (OnOffSettingView) shownTexts(decor, title).get(0).getParent();
    }

    @Test
    public void roundUpsAreSwitchedOnAfterAConfirmationAndOffAtOnce() {
        MainActivity activity = bank.accountOpened(1);

        View decor = activity.getWindow().getDecorView();
        String roundUps = activity.getString(R.string.saving_methods_round_ups);
        idleUntil(() -> !shownTexts(decor, roundUps).isEmpty());
        // Round-ups start off for this account.
        OnOffSettingView row = roundUpsRow(decor, roundUps);
        assertFalse(row.isChecked());

        row.performClick();
        // Waits until an AlertDialog is the latest dialog and is showing, so the positive button
        // exists before it is clicked.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each check looks the row up again instead of reusing `row`, so it reads whichever view
        // shows the title at that moment.
        idleUntil(() -> (roundUpsRow(decor, roundUps)).isChecked());
        OnOffSettingView switchedOn = roundUpsRow(decor, roundUps);
        assertTrue(switchedOn.isChecked());

        // Turning off takes a single click with no dialog.
        switchedOn.performClick();
        idleUntil(() -> !(roundUpsRow(decor, roundUps)).isChecked());
        assertFalse((roundUpsRow(decor, roundUps)).isChecked());
    }
}
