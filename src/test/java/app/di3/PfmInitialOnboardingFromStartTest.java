package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.preferences.PfmPreferenceFromStartTest;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15, the PFM initial onboarding from the start: after the login of a customer who may take the
 * expense overview (PFM) and has not taken the initial onboarding, the onboarding shows its PFM step
 * (the switch on); done onboards the customer at the bank, stores the step as taken and opens the
 * logged-in navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class PfmInitialOnboardingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void anEligibleCustomersLoginAsksForThePfmOnboardingAndDoneOnboardsThem() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component =
                (AppComponent2.AppComponentImpl) ((BelletoApplication) activity.getApplication()).getAppComponent();
        component.userPrivacyRepositoryProvider.get().setUserDataSaving(privacy.UserDataSaving.SAVE).blockingAwait();
        LoginSteps.smartIdLoginWithUnknownDataSaving(activity, BankStandIn.WAIT);

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.pfm_status_switch) != null);
        assertTrue(((com.belleto.mobile.core.ui.widget.OnOffSettingView) activity.findViewById(R.id.pfm_status_switch)).isChecked());
        activity.findViewById(R.id.DONE_BTN).performClick();

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.navigation_item_text) != null);
        assertEquals("ONBOARDED", PfmPreferenceFromStartTest.pfmStatus());
        assertTrue(component.appPreferencesProvider.get()
                .getBooleanWithDefault("initialPfmOnboardingCompletedPreference", false).get());
    }
}
