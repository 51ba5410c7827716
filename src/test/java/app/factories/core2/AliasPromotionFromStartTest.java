package app.factories.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import app.di3.BankStandIn;
import app.savings.SavingsPromotionFromStartTest;
import com.belleto.mobile.app.MainActivity;
import java.util.HashMap;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import servicespayment.AliasPaymentsFromStartTest;

/**
 * The alias payment's promotion, from the start: the logged-in private customer whose
 * alias status, fetched from the bank and stored, lets her link her phone number (user 123456 at
 * the bank stand-in) sees the promotion on the overview's feature promotion card, whose action
 * starts the alias onboarding: the services item opens with the alias intro.
 */
@RunWith(RobolectricTestRunner.class)
public class AliasPromotionFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @AfterClass
    public static void defaultFeatures() {
        // The app's defaults back (ModuleConstants: every feature on).
        Map<String, Object> features = new HashMap<>();
        features.put("feature_pega", true);
        q8.e_2.j().s(features);
    }

    @Test
    public void aCustomerWhoMayLinkHerNumberIsOfferedItAndTheActionOpensTheAliasIntro() {
        // The bank's own offers (Pega) would take the promotion's place.
        Map<String, Object> features = new HashMap<>();
        features.put("feature_pega", false);
        q8.e_2.j().s(features);
        MainActivity activity = bank.start();
        // The biometric login's promotion (off, on a phone that can use it) would show first.
        app.di3.LoginSteps.featureSeen(activity, "feature_biometrics");
        app.di3.LoginSteps.smartIdLogin(activity, BankStandIn.WAIT);

        BankStandIn.idleUntil(() -> SavingsPromotionFromStartTest.cardTitle(activity) != null);
        assertEquals(activity.getString(R.string.alias_payment_promotion_title), SavingsPromotionFromStartTest.cardTitle(activity).getText().toString());

        ((View) SavingsPromotionFromStartTest.cardTitle(activity).getParent().getParent()).findViewById(R.id.action).performClick();
        String introTitle = activity.getString(R.string.alias_intro_title, "+37120000001");
        BankStandIn.idleUntil(() -> AliasPaymentsFromStartTest.shownText(activity.getWindow().getDecorView(), introTitle) != null);
        assertNotNull(AliasPaymentsFromStartTest.shownText(activity.getWindow().getDecorView(), activity.getString(R.string.alias_intro_action)));
    }
}
