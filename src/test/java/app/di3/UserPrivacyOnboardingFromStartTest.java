package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import privacy.UserDataSaving;

/**
 * Job 2 from the start: a user whose data saving choice is unknown logs in, and the logged-in
 * session's onboarding shows its user privacy step; the switch turns the saving off, done stores
 * the choice and the logged-in navigation shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrivacyOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void afterALoginTheUnknownDataSavingChoiceIsAskedAndStored() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.pushAndBiometricsChosen();
        LoginSteps.smartIdLoginWithUnknownDataSaving(activity, 30_000);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.onboarding_user_data_saving_switch) != null);

        activity.findViewById(R.id.onboarding_user_data_saving_switch).performClick();
        MainLooperWait.idleUntil(5_000, () -> activity.findViewById(R.id.DONE_BTN) != null);
        activity.findViewById(R.id.DONE_BTN).performClick();
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.navigation_item_text) != null);

        assertEquals(UserDataSaving.DO_NOT_SAVE,
                component.userPrivacyRepositoryProvider.get().getUserDataSaving().blockingGet());
        assertNotNull("the logged-in navigation shows", activity.findViewById(R.id.navigation_item_text));
    }
}
