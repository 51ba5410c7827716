package app.feature.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet onboarding's Google Pay onboarding from the start: the welcome that the cards
 * item opens offers adding a card to Google Pay; its card selection shows the card that may go
 * there, and the chosen card's provisioning, which needs the phone's wallet (not registered here),
 * ends on the Google Pay error screen, whose cancel ends the Google Pay onboarding where the
 * welcome's own choices end: the wallet onboarding asks whether to close, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theChosenCardsProvisioningEndsOnTheGooglePayErrorScreen() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, "Cards").performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.addToGooglePayButton) != null
                && activity.findViewById(R.id.addToGooglePayButton).getVisibility() == View.VISIBLE);
        assertEquals("the app's Google Pay button", "Add to Google Pay",
                activity.findViewById(R.id.addToGooglePayButton).getContentDescription().toString());
        activity.findViewById(R.id.addToGooglePayButton).performClick();

        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.listView2) != null
                && ((RecyclerView) activity.findViewById(R.id.listView2)).getChildCount() > 0);
        assertEquals("the one card that may go to Google Pay", 1,
                ((RecyclerView) activity.findViewById(R.id.listView2)).getAdapter().getItemCount());
        activity.findViewById(R.id.button1).performClick();

        String title = activity.getString(R.string.google_pay_error_title);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.TITLE) != null
                && title.contentEquals(((TextView) activity.findViewById(R.id.TITLE)).getText()));
        assertEquals(title, ((TextView) activity.findViewById(R.id.TITLE)).getText().toString());
        activity.findViewById(R.id.CANCEL_BTN).performClick();

        MainLooperWait.idleUntil(10_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.skipButton) == null);
        assertNull("the wallet onboarding is closed", activity.findViewById(R.id.skipButton));
    }
}
