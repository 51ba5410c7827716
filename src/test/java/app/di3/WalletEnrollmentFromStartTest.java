package app.di3;

import static org.junit.Assert.assertNotNull;

import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import wallet.onboarding.EnrollCardInput;

/**
 * A card's wallet enrollment that the not-logged-in cards list asks for (an EnrollCardInput
 * through the app's flow execution): wallet.onboarding.OnboardingCardsFlow waits for the logged-in
 * cards list and opens the wallet onboarding for that card, from its welcome.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletEnrollmentFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    @After
    public void restore() {
        WalletRegistrationFromStartTest.restore(arch);
    }

    @Test
    public void anEnrollmentOpensTheCardsWalletOnboarding() {
        MainActivity activity = WalletRegistrationFromStartTest.toCards(bank);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        String cardId = component.cardsRepositoryProvider.get().observeAllCards().blockingFirst().get(0).getCardId();

        component.flowExecutionSourceProvider.get().execute(new EnrollCardInput(cardId));

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.enableContactlessButton) != null);
        assertNotNull("the wallet onboarding's welcome", activity.findViewById(R.id.enableContactlessButton));
    }
}
