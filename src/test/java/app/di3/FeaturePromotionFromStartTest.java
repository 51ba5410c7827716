package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import java.util.HashMap;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import zendano.FeaturePromotionRequest;

/**
 * The feature promotion, from the start: with its feature on and the bank's own
 * offers (Pega) off, a promotion request of the app shows its card on the logged-in overview; the
 * card's dismiss hides the promotion and records the feature as promoted.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturePromotionFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @AfterClass
    public static void defaultFeatures() {
        // The app's defaults back (ModuleConstants: every feature on).
        Map<String, Object> features = new HashMap<>();
        features.put("feature_promotion", true);
        features.put("feature_pega", true);
        q8.e_2.j().s(features);
    }

    private static TextView cardTitle(MainActivity activity) {
        View list = activity.findViewById(R.id.overview_plugin_list);
        View dismiss = list == null ? null : list.findViewById(R.id.dismissBtn);
        return dismiss == null ? null : ((View) dismiss.getParent()).findViewById(R.id.title);
    }

    /** Logs in with the promotions on and the bank's own offers (Pega) off; gives the app component. */
    private static AppComponent2.AppComponentImpl loggedInOverview(MainActivity activity) {
        Map<String, Object> features = new HashMap<>();
        features.put("feature_promotion", true);
        features.put("feature_pega", false);
        q8.e_2.j().s(features);
        // The customer has seen the app's own alias payment promotion (AliasPromotionInteractorImpl).
        LoginSteps.featureSeen(activity, "feature_alias_payment_promotion");
        // and the biometric login's (the customer has turned it off on a phone that can use it)
        LoginSteps.featureSeen(activity, "feature_biometrics");
        LoginSteps.smartIdLogin(activity, 30_000);
        // The overview shows the customer's accounts: its plug-ins, the promotion card's too, are attached.
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.overview_plugin_list) != null
                && ((ViewGroup) activity.findViewById(R.id.overview_plugin_list)).getChildCount() > 0);
        return LoginSteps.component();
    }

    private static FeaturePromotionRequest request(String featureKey, int title) {
        return new FeaturePromotionRequest(featureKey, title, null, title, title);
    }

    @Test
    public void aPromotionRequestShowsItsCardAndItsDismissRecordsTheFeatureAsPromoted() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = loggedInOverview(activity);

        component.featurePromotionStreamProvider.get().showFeature(request("feature_savings", R.string.overview_title));
        MainLooperWait.idleUntil(15_000, () -> cardTitle(activity) != null);
        assertEquals(activity.getString(R.string.overview_title), cardTitle(activity).getText().toString());

        ((View) cardTitle(activity).getParent()).findViewById(R.id.dismissBtn).performClick();
        MainLooperWait.idleUntil(15_000, () -> cardTitle(activity) == null);
        assertNull(cardTitle(activity));
        assertTrue(component.featureRepositoryProvider.get().isRequired("feature_savings"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One card at a time: the oldest pending request shows first and the next one after it is
     * dismissed; a feature whose promotion was closed before is not promoted again.
     */
    @Test
    public void requestsShowOneAtATimeOldestFirstAndAClosedPromotionIsNotShownAgain() {
        MainActivity activity = bank.start();
        AppComponent2.AppComponentImpl component = loggedInOverview(activity);
        component.featureRepositoryProvider.get().clearFeature("feature_pfm");

        component.featurePromotionStreamProvider.get().showFeature(request("feature_pfm", R.string.cards_title));
        component.featurePromotionStreamProvider.get().showFeature(request("feature_savings", R.string.overview_title));
        component.featurePromotionStreamProvider.get().showFeature(request("feature_transfer", R.string.retry));
        MainLooperWait.idleUntil(15_000, () -> cardTitle(activity) != null);
        assertEquals(activity.getString(R.string.overview_title), cardTitle(activity).getText().toString());

        ((View) cardTitle(activity).getParent()).findViewById(R.id.dismissBtn).performClick();
        MainLooperWait.idleUntil(15_000, () -> cardTitle(activity) != null
                && activity.getString(R.string.retry).equals(cardTitle(activity).getText().toString()));
        assertEquals(activity.getString(R.string.retry), cardTitle(activity).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
