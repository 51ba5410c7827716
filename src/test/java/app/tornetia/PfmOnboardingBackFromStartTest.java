package app.tornetia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di3.BankStandIn;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PFM onboarding, from the start: the phone's back on the onboarding's consent (the
 * personal finance screen, opened from the overview's PFM promotion) closes it and leaves the app on
 * the overview (the screens take their back clicks from the activity's relay).
 */
@RunWith(RobolectricTestRunner.class)
public class PfmOnboardingBackFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void thePhonesBackClosesTheOnboarding() {
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> PfmOnboardingFromStartTest.promotionButton(activity) != null);
        PfmOnboardingFromStartTest.promotionButton(activity).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.consent_btn) != null);

        activity.onBackPressed();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.consent_btn) == null
                && activity.findViewById(R.id.overview_plugin_list).isShown());

        assertNull("the onboarding has left", activity.findViewById(R.id.consent_btn));
        assertFalse("the app stays", activity.isFinishing());
        assertTrue(activity.findViewById(R.id.overview_plugin_list).isShown());
    }
}
