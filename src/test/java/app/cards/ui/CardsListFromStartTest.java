package app.cards.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.app.cards.CardLayout;
import java.util.ArrayList;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cards after a login: the logged-in navigation's cards item shows the customer's
 * cards as the bank gives them (the cards item's router over CardsInteractorImpl, the cards list's
 * component over CardsListInteractorImpl, CardsListPresenter and CardsListView), with the selected
 * card's type and its wallet action.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsListFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static List<String> cardFaces(RecyclerView list) {
        List<String> faces = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CardLayout card = list.getChildAt(i).findViewById(R.id.card_item_card_layout);
            faces.add(((TextView) card.getChildAt(1)).getText().toString());
        }
        return faces;
    }

    @Test
    public void theCardsItemShowsTheCustomersCards() {
        MainActivity activity = bank.loggedIn();
        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);

        View cardsItem = app.di3.LoginSteps.navigationItem(activity, "Cards");
        assertNotNull("the logged-in navigation has the cards item", cardsItem);
        cardsItem.performClick();

        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.cards_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.cards_list_view)).getChildCount() > 0);
        RecyclerView list = activity.findViewById(R.id.cards_list_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("5355 12** **** 4021", cardFaces(list).get(0));

        // The selected card (active, not yet on the phone, its product digitizable) gives its type as
        // the title and offers mobile contactless payments.
        View screen = (View) activity.findViewById(R.id.refresh_view).getParent();
        androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        app.di3.MainLooperWait.idleUntil(30_000, () -> activity.getString(R.string.card_type_belleto_debit)
                .contentEquals(String.valueOf(toolbar.getTitle())));
        assertEquals(activity.getString(R.string.card_type_belleto_debit), String.valueOf(toolbar.getTitle()));
        TextView action = screen.findViewById(R.id.card_secondary_action_button);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(activity.getString(R.string.wallet_onboarding_enable_mobile_contactless), action.getText().toString());
    }
}
