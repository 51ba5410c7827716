package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.preferences.PfmPreferenceFromStartTest;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.core.ui.widget.OnOffSettingView;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PFM initial onboarding from the start: after the login of a customer who may take the
 * expense overview (PFM) and has not taken the initial onboarding, the onboarding shows its PFM step
 * (the switch on); done onboards the customer at the bank, stores the step as taken and opens the
 * logged-in navigation once the onboarding closes (the switch turned off, the bank is not asked).
 */
@RunWith(RobolectricTestRunner.class)
public class PfmInitialOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void anEligibleCustomersLoginAsksForThePfmOnboardingAndDoneOnboardsThem() {
        MainActivity activity = bank.start();
        OnOffSettingView pfmSwitch = pfmStepAfterTheLogin(activity, "123456", "010180-10001");
        assertTrue(pfmSwitch.isChecked());
        activity.findViewById(R.id.DONE_BTN).performClick();

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.DONE_BTN) == null);
        assertNull("the onboarding closes", activity.findViewById(R.id.DONE_BTN));
        assertNotNull("the logged-in navigation shows", activity.findViewById(R.id.navigation_item_text));
        assertTrue(initialOnboardingTaken(activity));
        assertEquals("ONBOARDED", PfmPreferenceFromStartTest.pfmStatus());
        // ends once the overview shows the customer's accounts, so that none of its work runs into the next test's start
        BankStandIn.idleUntil(() -> LoginSteps.accountRows(activity) == 2);
    }

    /** The switch turned off: done takes the step without onboarding the customer at the bank. */
    @Test
    public void theSwitchTurnedOffTakesTheStepWithoutTheOnboarding() {
        MainActivity activity = bank.start();
        OnOffSettingView pfmSwitch = pfmStepAfterTheLogin(activity, "654321", "020290-10002");
        pfmSwitch.performClick();
        assertFalse(pfmSwitch.isChecked());
        // The app's clicks are debounced until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.DONE_BTN).performClick();

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.DONE_BTN) == null);
        assertNull("the onboarding closes", activity.findViewById(R.id.DONE_BTN));
        assertNotNull("the logged-in navigation shows", activity.findViewById(R.id.navigation_item_text));
        assertTrue(initialOnboardingTaken(activity));
        assertEquals("ELIGIBLE", PfmPreferenceFromStartTest.pfmStatus());
        BankStandIn.idleUntil(() -> LoginSteps.accountRows(activity) == 1);
    }

    /** The Smart-ID login of the bank user who has made the data saving choice, up to the onboarding's PFM switch. */
    private static OnOffSettingView pfmStepAfterTheLogin(MainActivity activity, String userId, String personalCode) {
        LoginSteps.component().userPrivacyRepositoryProvider.get().setUserDataSaving(privacy.UserDataSaving.SAVE).blockingAwait();
        LoginSteps.pushAndBiometricsChosen();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.i0) != null);
        activity.findViewById(R.id.i0).performClick();
        LoginSteps.smartIdLoginOnScreen(activity, BankStandIn.WAIT, userId, personalCode);
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.pfm_status_switch) != null);
        return activity.findViewById(R.id.pfm_status_switch);
    }

    private static boolean initialOnboardingTaken(MainActivity activity) {
        return LoginSteps.component().appPreferencesProvider.get()
                .getBooleanWithDefault("initialPfmOnboardingCompletedPreference", false).get();
    }
}
