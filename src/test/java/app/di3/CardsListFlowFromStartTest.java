package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.cards2.CardInput;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A wallet card's activation: the flow that the not-logged-in cards list starts for a card
 * on the phone (app.cards2.CardsListFlow, a CardInput through the app's flow execution) waits for
 * the cards list and opens the card's activation page in the internet bank.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsListFlowFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aCardsFlowOpensItsActivationPage() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.smartIdLogin(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, "Cards").performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.cards_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.cards_list_view)).getChildCount() > 0);
        String cardId = component.cardsRepositoryProvider.get().observeAllCards().blockingFirst().get(0).getCardId();

        component.flowExecutionSourceProvider.get().execute(new CardInput(cardId));

        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        String page = opened[0].getData().getQueryParameter("redirect_uri");
        assertTrue(page, page.contains("redirectToDebitCardActivationPage=true") && page.contains(cardId));
    }
}
