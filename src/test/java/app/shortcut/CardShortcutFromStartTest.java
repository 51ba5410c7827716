package app.shortcut;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 19 (app shortcuts) from the start: a card's shortcut (app.shortcut2.ShortcutProvider, one of
 * the app's intent matchers) whose card is no longer on the phone's wallet runs the card shortcut's
 * flow (app.feature2.CardShortcutNode), which, with no one logged in, shows the outdated shortcut's
 * help over the not-logged-in cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardShortcutFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aShortcutOfACardNoLongerOnThePhoneShowsItsHelp() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.i0) != null);

        // The intent of a shortcut published while the card was on the phone.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("shortcut_extra_card_id", "C-1"));

        String confirm = activity.getString(R.string.shortcut_confirmation_confirm);
        BankStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && confirm.equals(String.valueOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText())));
        assertEquals(confirm, String.valueOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText()));
    }
}
