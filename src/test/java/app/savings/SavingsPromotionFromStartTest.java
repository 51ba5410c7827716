package app.savings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import java.util.HashMap;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The savings promotion, from the start: a private customer without a savings account
 * (user 654321 at the bank stand-in) sees it on the overview's feature promotion card, whose action
 * starts the savings flow: the services item opens with the savings' intro (the services' savings
 * plug-in), whose action opens the savings service in the internet bank and ends the intro.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsPromotionFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @AfterClass
    public static void defaultFeatures() {
        // The app's defaults back (ModuleConstants: every feature on).
        Map<String, Object> features = new HashMap<>();
        features.put("feature_pega", true);
        q8.e_2.j().s(features);
    }

    public static TextView cardTitle(MainActivity activity) {
        View list = activity.findViewById(R.id.overview_plugin_list);
        View dismiss = list == null ? null : list.findViewById(R.id.dismissBtn);
        return dismiss == null ? null : ((View) dismiss.getParent()).findViewById(R.id.title);
    }

    private static View introAction(MainActivity activity) {
        TextView action = activity.findViewById(R.id.actionButton);
        return action != null && action.getText().toString().equals(activity.getString(R.string.savings_intro_action))
                ? action : null;
    }

    @Test
    public void aCustomerWithoutSavingsIsOfferedThemAndTheActionOpensTheirIntroInTheServices() {
        // The bank's own offers (Pega) would take the promotion's place.
        Map<String, Object> features = new HashMap<>();
        features.put("feature_pega", false);
        q8.e_2.j().s(features);
        MainActivity activity = bank.start();
        // The customer has seen the alias payment's promotion, which would show first.
        LoginSteps.featureSeen(activity, "feature_alias_payment_promotion");
        LoginSteps.featureSeen(activity, "feature_biometrics");
        LoginSteps.smartIdLogin(activity, 30_000, "654321", "020290-10002");

        MainLooperWait.idleUntil(30_000, () -> cardTitle(activity) != null);
        assertEquals(activity.getString(R.string.savings_promotion_title), cardTitle(activity).getText().toString());

        ((View) cardTitle(activity).getParent().getParent()).findViewById(R.id.action).performClick();
        MainLooperWait.idleUntil(30_000, () -> introAction(activity) != null);

        introAction(activity).performClick();
        Intent[] opened = new Intent[1];
        MainLooperWait.idleUntil(30_000, () ->
                (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        String redirect = opened[0].getData().getQueryParameter("redirect_uri");
        assertTrue(redirect, redirect.startsWith(bank.url() + "/private/investor/deposits/savings?language=ENG&customer="));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(introAction(activity));
        assertNotNull(activity.findViewById(R.id.services_plugin_list));
    }
}
