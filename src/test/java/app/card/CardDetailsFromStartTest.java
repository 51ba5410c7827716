package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A card's details and ordering a card from the start: after a login, tapping a card in the
 * cards list opens its details (the card details' component over CardDetailsInteractorImpl,
 * CardDetailsPresenter and CardDetailsFragment), and blocking the card there, once confirmed, blocks
 * it at the bank (unblocking it asks nothing; back goes to the cards list), and its add-to-Google-Pay button (the app's GooglePayButton)
 * pushes it to Google Pay, which fails here (no Google Pay wallet); the list's order button asks for the card's type and opens its ordering page in
 * the internet bank (the card ordering's component over OrderCardInteractorImpl).
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static MainActivity cardsList() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, "Cards").performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.cards_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.cards_list_view)).getChildCount() > 0);
        return activity;
    }

    private static String stateText(View details) {
        return ((TextView) details.findViewById(R.id.cardStateView).findViewById(R.id.on_off_setting_subtitle))
                .getText().toString();
    }

    /** The details of the cards list's first card (an active one), opened by a tap. */
    public static View details(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.cards_list_view);
        list.getChildAt(0).findViewById(R.id.card_item_card_layout).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.card_details_root_view) != null
                && "Active".equals(stateText(activity.findViewById(R.id.card_details_root_view))));
        return activity.findViewById(R.id.card_details_root_view);
    }

    /** The card blocked in its details, once confirmed. */
    public static void block(View details) {
        details.findViewById(R.id.cardStateView).performClick();
        MainLooperWait.idleUntil(10_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooperWait.idleUntil(30_000, () -> "Blocked: tap to unblock".equals(stateText(details)));
    }

    /** A blocked card unblocked in its details: at once, without asking. */
    public static void unblock(View details) {
        details.findViewById(R.id.cardStateView).performClick();
        MainLooperWait.idleUntil(30_000, () -> "Active".equals(stateText(details)));
    }

    @Test
    public void aTappedCardShowsItsDetailsWhereItIsBlockedOnceConfirmed() {
        MainActivity activity = cardsList();
        View details = details(activity);
        assertEquals(activity.getString(R.string.card_type_belleto_debit),
                String.valueOf(((Toolbar) details.findViewById(R.id.toolbar)).getTitle()));

        block(details);
        assertEquals("Blocked: tap to unblock", stateText(details));

        unblock(details);
        assertEquals("Active", stateText(details));

        activity.onBackPressed();
        MainLooperWait.idleUntil(30_000, () -> backOnTheCardsList(activity));
        assertTrue("back goes to the cards list", backOnTheCardsList(activity));
    }

    /** The cards item's list shows again, with no card's details over it. */
    public static boolean backOnTheCardsList(MainActivity activity) {
        return activity.findViewById(R.id.card_details_root_view) == null
                && activity.findViewById(R.id.cards_list_view) != null && activity.findViewById(R.id.cards_list_view).isShown()
                && LoginSteps.navigationItem(activity, "Cards").isSelected();
    }

    @Test
    public void addingTheCardToGooglePayFromItsDetailsNeedsGooglePaysWallet() {
        MainActivity activity = cardsList();
        RecyclerView list = activity.findViewById(R.id.cards_list_view);
        list.getChildAt(0).findViewById(R.id.card_item_card_layout).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.googlePayAddToWalletButton) != null
                && activity.findViewById(R.id.googlePayAddToWalletButton).isShown());
        View addToGooglePay = activity.findViewById(R.id.googlePayAddToWalletButton);
        addToGooglePay.performClick();

        // this host's Google Pay has no wallet: the push fails, the details say so and the button is usable again
        String failed = activity.getString(R.string.error_general_error);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null
                && failed.contentEquals(((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText())
                && addToGooglePay.isEnabled());
        assertEquals(failed, ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue("the add button is usable again", addToGooglePay.isEnabled());
    }

    @Test
    public void orderingACardOpensTheChosenTypesOrderingPage() {
        MainActivity activity = cardsList();
        activity.findViewById(R.id.order_card_button).performClick();
        MainLooperWait.idleUntil(10_000, () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_actions);
        MainLooperWait.idleUntil(10_000, () -> types.getChildCount() == 2);
        View debit = types.getChildAt(0);
        assertEquals(activity.getString(R.string.card_type_debit),
                ((TextView) debit.findViewById(R.id.action_title)).getText().toString());

        debit.findViewById(R.id.action_root).performClick();
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        String page = opened[0].getData().getQueryParameter("redirect_uri");
        assertTrue(page, page.startsWith(bank.url() + "/private/d2d/cards/debit"));
    }
}
