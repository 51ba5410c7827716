package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.card.CardDetailsFromStartTest;
import app.cards.Card;
import app.cards.DigitizationState;
import app.cards.InitState;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.cards.CardDigitizationState;
import com.belleto.mobile.business.onboarding.OnboardingStatus;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sybetra.mtp.MeaHceService;
import io.reactivex.observers.TestObserver;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import wsp.WalletServiceProvider;

/**
 * The wallet onboarding's digitization step from the start: on a device with NFC on, where
 * this app is the default payment app, the cards item opens the onboarding by itself; once the device
 * is registered at the wallet service provider, the digitization step puts the onboarding's card into
 * the wallet (DigitizeCardsUseCase: its credentials from the bank, then the provider's eligibility and
 * completed digitization), the onboarding finishes and the cards list shows the card on the phone.
 * The provider's remote management then gives the card its profile (a push to provision it, the
 * provision command) and activates it, which the cards list shows; the cards fetched again keep it
 * on the phone; and the card's selection for payment fetches its payment keys (replenish), which
 * the wallet stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WalletDigitizationFromStartTest.WithNfc.class)
public class WalletDigitizationFromStartTest {

    /** The application on a device with NFC (and host card emulation), as Android starts it. */
    public static class WithNfc extends BelletoApplication {
        @Override
        public void onCreate() {
            ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
            super.onCreate();
        }
    }

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    private WalletServiceProvider provider;

    @Before
    public void startProvider() throws Exception {
        provider = WalletServiceProvider.start();
    }

    @After
    public void restore() {
        bankserver.BankServer.graphQlObserver = null;
        provider.stop();
        WalletRegistrationFromStartTest.restore(arch);
    }

    /** A card as the cards list shows it, merged with the phone's wallet, once the wallet holds it. */
    public static Card onThePhone(AppComponent2.AppComponentImpl component) {
        for (Card card : (List<Card>) component.allCardsStreamProvider.get().getStream().blockingFirst()) {
            if (card.getDigitalCard() instanceof DigitizationState.Digitized) {
                return card;
            }
        }
        return null;
    }

    /** From the start through the onboarding's digitization step, until the cards list shows the card on the phone. */
    public static MainActivity toCardOnThePhone() {
        MainActivity activity = WalletRegistrationFromStartTest.toCards(bank);
        // Its work that waits for the network runs on a validated one, as a connected phone's is.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
        ShadowCardEmulation.setDefaultServiceForCategory(
                new ComponentName(activity, MeaHceService.class), CardEmulation.CATEGORY_PAYMENT);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        WalletRegistrationFromStartTest.toRegistrationStep(activity);

        BankStandIn.idleUntil(() -> onThePhone(component) != null && component.onboardingRepositoryProvider.get()
                .observeWalletOnboardingState().blockingFirst() == OnboardingStatus.COMPLETED);
        return activity;
    }

    /** The digitization state of the card as the cards list on the screen shows it. */
    private static CardDigitizationState shown(MainActivity activity, String cardId) {
        for (app.factories.CardOverview card : ((app.cards.ui.CardsAdapter) ((androidx.recyclerview.widget.RecyclerView)
                activity.findViewById(R.id.cards_list_view)).getAdapter()).getCards()) {
            if (card.getCardId().equals(cardId)) {
                return card.getDigitizationState();
            }
        }
        return null;
    }

    @Test
    public void theDigitizationStepPutsTheCardOnThePhone() {
        MainActivity activity = toCardOnThePhone();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        Card card = onThePhone(component);
        assertNotNull("the cards list shows a card on the phone's wallet", card);
        DigitizationState.Digitized digitized = (DigitizationState.Digitized) card.getDigitalCard();
        assertEquals("the card's wallet token, as the bank's card keeps it", card.getDigitizedCardId(),
                digitized.getDigitizedCardId());
        assertEquals(OnboardingStatus.COMPLETED,
                component.onboardingRepositoryProvider.get().observeWalletOnboardingState().blockingFirst());

        String token = digitized.getDigitizedCardId();
        BankStandIn.idleUntil(() -> inTheWallet(component, token).getDigitizedCardState() == CardDigitizationState.ACTIVE);
        assertEquals(CardDigitizationState.ACTIVE, inTheWallet(component, token).getDigitizedCardState());
        // The cards list on the screen follows the wallet's card to ACTIVE, without a new start.
        BankStandIn.idleUntil(() -> shown(activity, card.getCardId()) == CardDigitizationState.ACTIVE);
        assertEquals(CardDigitizationState.ACTIVE, shown(activity, card.getCardId()));
        // The cards fetched from the bank again (the list pulled to refresh) and stored anew keep it on
        // the phone, and its shortcut: the bank gives the id of the token that the provider gave.
        TestObserver<List<Card>> stored = component.cardsRepositoryProvider.get().observeAllCards().test();
        BankStandIn.idleUntil(() -> stored.valueCount() > 0);
        int[] before = {-1};
        bankserver.BankServer.graphQlObserver = query -> {
            if (before[0] < 0 && query.contains("digitizedCardId")) before[0] = stored.valueCount();
        };
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_view);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        BankStandIn.idleUntil(() -> before[0] >= 0 && stored.valueCount() > before[0]);
        stored.dispose();
        assertNotNull("the card stays on the phone", onThePhone(component));
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        java.util.function.BooleanSupplier itsShortcut = () -> shortcuts.getDynamicShortcuts().stream()
                .anyMatch(shortcut -> shortcut.getId().equals("card_" + card.getCardId()));
        BankStandIn.idleUntil(itsShortcut);
        assertTrue("its shortcut stays", itsShortcut.getAsBoolean());
        // Its selection for a payment at a terminal fetches its payment keys.
        TestObserver<Void> selected = component.walletRepositoryProvider.get().selectCardForPayment(token).test();
        BankStandIn.idleUntil(selected::isTerminated);
        selected.assertComplete();
        WalletServiceProvider.Token given = provider.tokens.get(token);
        BankStandIn.idleUntil(() -> new InitState.InitializedState(given.atc).equals(
                inTheWallet(component, token).getRemainingPaymentTokens()));
        assertEquals("the payment keys that the provider gave", new InitState.InitializedState(given.atc),
                inTheWallet(component, token).getRemainingPaymentTokens());
        assertTrue(given.atc > 0);
    }

    /** The wallet's card of the token, as the wallet repository reads it. */
    public static DigitizationState.Digitized inTheWallet(AppComponent2.AppComponentImpl component, String token) {
        return component.walletRepositoryProvider.get().observeDigitizedCard(token).blockingFirst().get();
    }

    /**
     * A second digitization: the card's block at the bank took it off the app's cards (its wallet
     * token forgotten), so once unblocked its details put it on the phone again through the
     * onboarding; the digitization first deletes the wallet's earlier token of the card (the wallet's
     * deletion work, at the provider's remote management), then puts the card on with a new token,
     * which the provider provisions through a push to the phone's push token, new since the first
     * digitization (the wallet's device info update gave it to the provider).
     */
    @Test
    public void aCardPutOnThePhoneAgainReplacesItsEarlierToken() {
        MainActivity activity = toCardOnThePhone();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        String earlier = onThePhone(component).getDigitizedCardId();
        // The first token's provisioning ends before the card leaves the phone (a provisioning that
        // the provider refuses for a token deleted meanwhile stops the wallet's command queue).
        BankStandIn.idleUntil(() -> inTheWallet(component, earlier).getDigitizedCardState() == CardDigitizationState.ACTIVE);
        View details = CardDetailsFromStartTest.details(activity);
        CardDetailsFromStartTest.block(details);
        CardDetailsFromStartTest.unblock(details);
        assertNull("the card shows as not on the phone", onThePhone(component));
        // Meanwhile Firebase gives the phone a new push token, which the wallet tells the provider.
        FirebaseMessaging.getInstance().deleteToken();
        String pushToken = FirebaseMessaging.getInstance().j().getResult();
        Robolectric.setupService(PushMessageListenerService.class).onNewToken(pushToken);
        BankStandIn.idleUntil(() -> provider.pushesTo(pushToken));

        details.findViewById(R.id.mobileContactlessView).performClick();
        WalletRegistrationFromStartTest.throughBiometricStep(activity);
        BankStandIn.idleUntil(() -> onThePhone(component) != null);
        String token = onThePhone(component).getDigitizedCardId();
        assertNotEquals(earlier, token);
        assertFalse("the earlier token is deleted at the provider", provider.tokens.containsKey(earlier));
        BankStandIn.idleUntil(() -> inTheWallet(component, token).getDigitizedCardState() == CardDigitizationState.ACTIVE);
        assertEquals(CardDigitizationState.ACTIVE, inTheWallet(component, token).getDigitizedCardState());
        assertEquals("the wallet holds the new token alone", List.of(inTheWallet(component, token)),
                component.walletRepositoryProvider.get().observeDigitizedCards().blockingFirst());
    }
}
