package app.di3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.onboarding.OnboardingStatus;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The biometric wallet update promotion (BioWalletUpdatePromotion) from the start: where an earlier version
 * left a card on the phone's wallet and the promotion unseen, the logged-in cards list offers it; its
 * banner opens the promotion (app.feature.presenters.FeaturePresentersComponentImpl over
 * BioWalletUpdatePromotionInteractorImpl), whose action, on a device with a fingerprint reader, opens
 * the biometric login's toggle in the preferences (DefaultFlowTransformer).
 */
@RunWith(RobolectricTestRunner.class)
public class BioWalletPromotionFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * True only when the view exists and is shown, meaning it and every ancestor are visible and
     * attached.
     */
    private static boolean shown(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Waits for at least one row, so the cards have arrived, not merely an empty list laid out.
     */
    private static boolean cardsListed(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.cards_list_view);
        return list != null && list.isShown() && list.getChildCount() > 0;
    }

    @Test
    public void theCardsListsBannerOpensThePromotionWhoseActionOpensTheBiometricToggle() {
        MainActivity activity = bank.loggedIn();
        BankStandIn.idleUntil(() -> shown(activity, R.id.overview_plugin_list));
        FeatureInfo fingerprint = new FeatureInfo();
        fingerprint.name = PackageManager.FEATURE_FINGERPRINT;
        // Both ways of reporting a feature are set: the available-features list and
        // hasSystemFeature.
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(fingerprint);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The running app's component, whose providers hand out the repositories written to below.
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.navigationItem(activity, "Cards").performClick();
        BankStandIn.idleUntil(() -> cardsListed(activity));
        // what an earlier version leaves: a card on the phone's wallet, the wallet's onboarding done
        // and this promotion not seen
        app.card2.CardRemoteRepository cards = app.card2.ViewModelFactory.newInstance(
                component.backendRetrofitProvider.get().create(app.card2.CardApi.class),
                component.featureRepositoryProvider.get(), component.cardsRepositoryProvider.get(),
                app.cards.token.TokenInteractorFactory.newInstance(component.backendRetrofitProvider.get()
                        .create(app.cards.token.DigitizedTokenApi.class), app.cards.token.TokenDataFactory.newToken()),
                component.languageRepositoryProvider.get());
        // Relies on the cards list having loaded, so the first emission holds at least one card;
        // get(0) throws on an empty list.
        String cardId = component.cardsRepositoryProvider.get().observeAllCards().blockingFirst().get(0).getCardId();
        cards.updateCard(cardId, "digitized-1").blockingAwait();
        component.onboardingRepositoryProvider.get().completeOnboarding(OnboardingStatus.COMPLETED).blockingAwait();
        component.appPreferencesProvider.get().getBoolean("com.belleto.FEATURE_PROMOTED_feature_cards_bio_wallet").set(false);
        // Cards is opened again only after the state is written, by way of Overview.
        LoginSteps.navigationItem(activity, "Overview").performClick();
        BankStandIn.idleUntil(() -> shown(activity, R.id.overview_plugin_list));
        LoginSteps.navigationItem(activity, "Cards").performClick();

        BankStandIn.idleUntil(() -> shown(activity, R.id.promotion_container_view));
        activity.findViewById(R.id.promotion_container_view).performClick();
        // Clicking the banner opens the promotion; its action button is what this waits for.
        BankStandIn.idleUntil(() -> shown(activity, R.id.action_btn));
        assertTrue("the promotion's message", shown(activity, R.id.action_message));
        activity.findViewById(R.id.action_btn).performClick();

        String toggle = activity.getString(R.string.biometric_status_preference_title);
        BankStandIn.idleUntil(() -> app.providers.session.ProfileTest.shows(activity.getWindow().getDecorView(), toggle));
        // idleUntil returns even when its time runs out (the onboarding test calls it with a
        // condition that is never true), so this assertion is what fails the test.
        assertTrue("the biometric login's toggle", app.providers.session.ProfileTest.shows(activity.getWindow().getDecorView(), toggle));
    }
}
