package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.view.View;
import app.biometric4.BiometricAuthState;
import app.savings.SavingsPromotionFromStartTest;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.util.HashMap;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The biometric login's promotion, from the start: a customer who has turned biometric login
 * off, on a phone with a fingerprint reader and with app services on, sees it on the
 * overview's feature promotion card (biometricpromotion.BiometricPromotionComponentImpl over
 * BiometricPromotionInteractorImpl), whose action opens the biometric login's toggle in the
 * preferences (DefaultFlowTransformer).
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricPromotionFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @AfterClass
    public static void defaultFeatures() {
        // The app's defaults back (ModuleConstants: every feature on).
        Map<String, Object> features = new HashMap<>();
        features.put("feature_pega", true);
        q8.e_2.j().s(features);
    }

    /** MainActivity, opened as Android opens it, on the overview after a login, its promotion card the biometric login's. */
    private static ActivityController<MainActivity> promotionShown() {
        // The bank's own offers (Pega) would take the promotion's place.
        Map<String, Object> features = new HashMap<>();
        features.put("feature_pega", false);
        q8.e_2.j().s(features);
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // a phone with a fingerprint reader
        FeatureInfo fingerprint = new FeatureInfo();
        fingerprint.name = PackageManager.FEATURE_FINGERPRINT;
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(fingerprint);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        component.pushRepositoryProvider.get().setUserPushEnabled(true);
        component.biometricRepositoryProvider.get().setBiometricAuthState(BiometricAuthState.DISABLED).blockingAwait();
        // The customer has seen the alias payment's promotion, which would show first.
        LoginSteps.featureSeen(activity, "feature_alias_payment_promotion");
        LoginSteps.smartIdLogin(activity, BankStandIn.WAIT);

        BankStandIn.idleUntil(() -> SavingsPromotionFromStartTest.cardTitle(activity) != null);
        assertEquals(activity.getString(R.string.promotionTitle), SavingsPromotionFromStartTest.cardTitle(activity).getText().toString());
        return controller;
    }

    @Test
    public void aCustomerWithBiometricLoginOffIsOfferedItAndTheActionOpensItsToggle() {
        MainActivity activity = promotionShown().get();
        ((View) SavingsPromotionFromStartTest.cardTitle(activity).getParent().getParent()).findViewById(R.id.action).performClick();
        String toggle = activity.getString(R.string.biometric_status_preference_title);
        BankStandIn.idleUntil(() -> app.providers.session.ProfileTest.shows(activity.getWindow().getDecorView(), toggle));
        assertTrue("the biometric login's toggle", app.providers.session.ProfileTest.shows(activity.getWindow().getDecorView(), toggle));
    }

    /** The card closed with its X stays closed: back on the overview after the transfer, and after a new start. */
    @Test
    public void aClosedPromotionStaysClosedAfterTheTransferAndANewStart() {
        ActivityController<MainActivity> controller = promotionShown();
        MainActivity activity = controller.get();
        ((View) SavingsPromotionFromStartTest.cardTitle(activity).getParent()).findViewById(R.id.dismissBtn).performClick();
        BankStandIn.idleUntil(() -> SavingsPromotionFromStartTest.cardTitle(activity) == null);

        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        BankStandIn.idleUntil(() -> LoginSteps.accountRows(activity) == 0);
        LoginSteps.navigationItem(activity, "Overview").performClick();
        assertNoCard(activity);

        // the app closed, then opened again
        controller.pause().stop().destroy();
        MainActivity again = bank.start();
        assertNoCard(again);
    }

    /** The overview's accounts show, and no promotion card comes (its request, if any, is made as the overview starts). */
    private static void assertNoCard(MainActivity activity) {
        BankStandIn.idleUntil(() -> LoginSteps.accountRows(activity) == 2);
        assertEquals("the overview's accounts", 2, LoginSteps.accountRows(activity));
        MainLooperWait.idleUntil(5_000, () -> SavingsPromotionFromStartTest.cardTitle(activity) != null);
        assertNull("no promotion card", SavingsPromotionFromStartTest.cardTitle(activity));
    }
}
