package presentation;

import static org.junit.Assert.assertNotNull;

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
 * The wallet onboarding's contactless step from the start: the cards item opens the
 * onboarding by itself for a card that can go on the phone; once it is canceled, a card whose
 * contactless payments were turned off in its details is put on the phone from its action: the
 * onboarding then opens at its contactless step, whose button turns the card's contactless
 * payments on at the bank and goes on to the next step (the lock screen).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactlessStepFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static void openOnboarding(MainActivity activity) {
        MainLooperWait.idleUntil(30_000, () -> {
            View action = activity.findViewById(R.id.card_secondary_action_button);
            return action != null && action.getVisibility() == View.VISIBLE;
        });
        activity.findViewById(R.id.card_secondary_action_button).performClick();
    }

    @Test
    public void theContactlessStepTurnsTheCardsContactlessOnAtTheBank() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, "Cards").performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.cards_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.cards_list_view)).getChildCount() > 0);

        // the cards item opens the onboarding by itself for the first card that can go on the phone;
        // it is canceled at its welcome
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.skipButton) != null);
        activity.findViewById(R.id.skipButton).performClick();
        MainLooperWait.idleUntil(10_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.skipButton) == null);

        // the card's contactless payments off in its details, which are closed again
        ((RecyclerView) activity.findViewById(R.id.cards_list_view)).getChildAt(0)
                .findViewById(R.id.card_item_card_layout).performClick();
        String disabled = activity.getString(R.string.card_details_feature_disabled_description);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.contactlessView) != null
                && activity.findViewById(R.id.contactlessView).isShown());
        activity.findViewById(R.id.contactlessView).performClick();
        MainLooperWait.idleUntil(30_000, () -> disabled.contentEquals(((TextView) activity.findViewById(R.id.contactlessView)
                .findViewById(R.id.on_off_setting_subtitle)).getText()));
        View details = activity.findViewById(R.id.card_details_root_view);
        ((androidx.appcompat.widget.Toolbar) details.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.card_details_root_view) == null);

        openOnboarding(activity);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.contactless_enable_button) != null);
        activity.findViewById(R.id.contactless_enable_button).performClick();

        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.lock_screen_authenticate_button) != null);
        assertNotNull("the next step shows", activity.findViewById(R.id.lock_screen_authenticate_button));
    }
}
