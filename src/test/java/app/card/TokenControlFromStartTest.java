package app.card;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Token control, from the start: after a login, a card's details (the cards item, a tapped
 * card) show the token control row; its click opens the card's token control (the card details'
 * router over TokenControlNodeBuilder), which lists the wallets that hold the card at the bank; its
 * toolbar's up arrow closes it, back to the details with no other window (no sheet) over them; back
 * there closes it with the details it is on (both take the back press) and goes to the cards list.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenControlFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theTokenControlRowListsTheCardsTokens() {
        MainActivity activity = bank.loggedIn();
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null
                && LoginSteps.navigationItem(activity, "Cards") != null);
        LoginSteps.navigationItem(activity, "Cards").performClick();
        idleUntil(() -> activity.findViewById(R.id.cards_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.cards_list_view)).getChildCount() > 0);
        ((RecyclerView) activity.findViewById(R.id.cards_list_view)).getChildAt(0)
                .findViewById(R.id.card_item_card_layout).performClick();
        idleUntil(() -> activity.findViewById(R.id.tokenControlView) != null
                && activity.findViewById(R.id.tokenControlView).isShown());

        activity.findViewById(R.id.tokenControlView).performClick();
        idleUntil(() -> activity.findViewById(R.id.deviceNameTextView) != null
                && "Google Pay".contentEquals(((TextView) activity.findViewById(R.id.deviceNameTextView)).getText()));
        assertEquals("Google Pay", ((TextView) activity.findViewById(R.id.deviceNameTextView)).getText().toString());

        // Its toolbar's up arrow closes it, back to the card's details; the row opens it again.
        Toolbar toolbar = ((View) activity.findViewById(R.id.tokenControlRefresh).getParent().getParent()).findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idleUntil(() -> activity.findViewById(R.id.tokenControlRefresh) == null);
        assertNull(activity.findViewById(R.id.tokenControlRefresh));
        assertTrue("the card's details show", activity.findViewById(R.id.tokenControlView).isShown());
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            assertTrue("no window over the details: " + window,
                    window == activity.getWindow().getDecorView() || !window.isShown());
        }
        activity.findViewById(R.id.tokenControlView).performClick();
        idleUntil(() -> activity.findViewById(R.id.deviceNameTextView) != null);

        activity.onBackPressed();
        idleUntil(() -> CardDetailsFromStartTest.backOnTheCardsList(activity)
                && activity.findViewById(R.id.tokenControlView) == null);
        assertTrue("back goes to the cards list", CardDetailsFromStartTest.backOnTheCardsList(activity));
    }
}
