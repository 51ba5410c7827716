/*
 * Starts the app with no one logged in and walks one path through the navigation bar's cards item.
 * It checks the empty cards screen's title and login button texts, that the bar stays shown, that
 * back selects the overview item, and that the login button leads to the login screen. Each step
 * needs the screen the one before it left, so the order can't change.
 */
package factories.beta;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The empty cards from the start: on a device with no card stored, the not-logged-in
 * navigation's cards item (the not-logged-in cards: WalletCardsRouter over
 * NotAuthenticatedCardsInteractorImpl) shows the empty cards screen in the navigation (its bar
 * stays, and back goes to the overview item); its login button starts the cards list flow, which
 * asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
public class NotAuthEmptyCardsTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theCardsItemShowsTheEmptyCardsScreenWhoseLoginAsksForALogin() {
        MainActivity activity = bank.start();
        // Lookups by title only start once the bar exists and holds its five items, so they never
        // run against a half-built bar.
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null
                && ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildCount() == 5);
        View cardsItem = LoginSteps.navigationItem(activity, activity.getString(R.string.cards_title));
        assertNotNull("the not-logged-in navigation has the cards item", cardsItem);
        cardsItem.performClick();
        idleUntil(() -> activity.findViewById(R.id.cardEmptyLockedLoginBtn) != null);
        assertEquals(activity.getString(R.string.title),
                ((TextView) activity.findViewById(R.id.cardEmptyLockedTitle)).getText().toString());
        assertEquals(activity.getString(R.string.loginButton),
                ((TextView) activity.findViewById(R.id.cardEmptyLockedLoginBtn)).getText().toString());
        assertTrue("the navigation bar stays", activity.findViewById(R.id.navigation_bar) != null
                && activity.findViewById(R.id.navigation_bar).isShown());

        // Back must leave the cards screen and select the overview item rather than close the
        // activity, so the wait checks both.
        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.cardEmptyLockedLoginBtn) == null
                && LoginSteps.navigationItem(activity, activity.getString(R.string.overview_title)).isSelected());
        assertTrue(LoginSteps.navigationItem(activity, activity.getString(R.string.overview_title)).isSelected());
        // Back removed the empty cards screen, so the cards item is clicked again to bring its
        // login button back.
        LoginSteps.navigationItem(activity, activity.getString(R.string.cards_title)).performClick();
        idleUntil(() -> activity.findViewById(R.id.cardEmptyLockedLoginBtn) != null);

        // The shared data saving step runs before the login click. The wait below then takes the
        // Smart-ID user id field as the sign that the login screen opened.
        LoginSteps.dataSavingChosen(activity);
        activity.findViewById(R.id.cardEmptyLockedLoginBtn).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_smart_id_user_id) != null);
        assertNotNull("the login screen shows", activity.findViewById(R.id.login_smart_id_user_id));
    }
}
