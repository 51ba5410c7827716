/*
 * Exercises the card's token store and its token control screen against a bank server started anew
 * for each test. Setup signs in, creates the wallet tables, builds the token store and a card
 * repository that hands it the cards' tokens, then queries the cards and keeps the first card's
 * id. Two tests work on the store directly through renewToken, suspendToken, unsuspendToken and
 * removeToken. Two others open the screen inside a router tree under a real activity and drive its
 * switch and its removal dialog, waiting on the main looper until the views change. After a
 * change, renewToken fetches again from the bank to show the bank holds the same state.
 */
package app.cards.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.Priority;
import app.common.ViewDetails;
import app.transition.ViewTransition;
import app.common.ViewManager;
import app.di3.MainLooperWait;
import app.factories.feature.TokenControlNodeBuilder;
import app.network.wiring.ServiceComponentImpl;
import app.router.RouterInteractor;
import io.reactivex.Observable;
import lv.belleto.mobile.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import app.card2.CardApi;
import app.card2.CardRemoteRepository;
import app.card2.ComponentFactory;
import app.card2.ViewModelFactory;
import app.cards.googlepay.DigitizedToken;
import app.db.DatabaseRegistry;
import app.db.WalletDatabaseSchema;
import app.db.d4_2;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.factories.authentication.BankSession;
import app.feature3.FeatureRepository;
import app.locale.LanguageRepository;
import bankserver.BankServer;
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType;
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus;
import functional.util.Either;
import functional.util.QueryResult;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Token control: the card's tokens (the wallets that hold the card) as the token store
 * (DigitizedTokenRepository over the local digitized_token_data table) fetches them from the
 * bank's stand-in; suspending, resuming and deleting a token go to the bank and mark the stored
 * token, and the bank's refusal leaves it as it was. The screen (TokenControlNodeBuilder over its
 * component) lists the card's tokens and switches one off at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenControlTest {

    /**
     * Started in fetchTheCards and stopped in stopBank after each test.
     */
    private BankServer bank;
    private BankSession session;
    private DigitizedTokenRepository tokens;
    private String cardId;

    @After
    public void stopBank() {
        bank.stop();
    }

    /**
     * A proxy whose every method returns the one answer; it is used for features, all answering
     * true, and for analytics and language.
     */
    private static <T> T answering(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(TokenControlTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answer));
    }

    @Before
    public void fetchTheCards() throws IOException {
        // a bank of its own for each test: the tests change its tokens
        bank = BankServer.startForApp();
        session = BankSession.signIn();
        String customerId = session.firstCustomerId();
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        WalletDatabaseSchema.createTables(DatabaseRegistry.getDatabase().getWritableDatabase());
        tokens = TokenInteractorFactory.newInstance(session.api(DigitizedTokenApi.class), TokenDataFactory.newToken());
        // The card list hands the cards' cached tokens on to the token store.
        CardRemoteRepository cards = ViewModelFactory.newInstance(session.api(CardApi.class),
                answering(FeatureRepository.class, true),
                ComponentFactory.newInstance(answering(FirebaseAnalyticsTracker.class, "")), tokens,
                answering(LanguageRepository.class, null));
        cards.queryCardDetails(customerId, null).blockingGet();
        // The first listed card is the one every test works on; its id is kept for both the store
        // and the screen.
        cardId = cards.observeAllCards().blockingFirst().get(0).getCardId();
    }

    /**
     * Fails the test unless the card has exactly one stored token, then returns that token.
     */
    private DigitizedToken onlyToken() {
        List<DigitizedToken> list = tokens.observeDigitizedTokens(cardId).blockingFirst();
        assertEquals(1, list.size());
        return list.get(0);
    }

    /**
     * Returns null when the id is not among the activity's views, so waits can poll before the
     * screen is laid out.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The card's token control screen, as the card's screen opens it, once it lists the tokens. */
    private Activity openTokenControl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        // Routers are attached top down over one ViewManager: the root, then the card container,
        // then the token control screen.
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // the card's screen that opens the token control (a root screen)
        Router card = new Router(new RouterInteractor<Router>(), viewManager, new ViewDetails.PriorityLayoutViewFactory(
                R.layout.view_card_container, new ViewTransition(), Priority.NORMAL, Collections.emptyMap(),
                () -> Collections.<app.common.ViewListener>emptySet()));
        root.attachChild(card);
        // The screen's component reaches the bank through the session's backend and shares the
        // ViewManager; the listener given below does nothing.
        Router screen = new TokenControlNodeBuilder(new ServiceComponentImpl.Builder(new ServiceComponentImpl.Parent(
                () -> session.backend, () -> b40.o_2.from(Observable.never()), () -> viewManager)))
                .setCardId(cardId)
                .setListener(() -> { })
                .getRouter();
        card.attachChild(screen);

        // the screen fetches the card's tokens from the bank and lists them under their kind
        MainLooperWait.idleUntil(30_000, () -> "Google Pay".equals(text(activity, R.id.deviceNameTextView)));
        assertEquals("Google Pay", text(activity, R.id.deviceNameTextView));
        assertEquals("Devices", text(activity, R.id.tokenTitleTextView));
        // the status, then the device that holds the token
        assertTrue(text(activity, R.id.deviceDetailsTextView), text(activity, R.id.deviceDetailsTextView).matches("Active · .+'s phone"));
        // An active token shows its switch on.
        assertTrue(((SwitchCompat) activity.findViewById(R.id.tokenSwitch)).isChecked());

        return activity;
    }

    @Test
    public void theScreenListsTheCardsTokensAndSwitchesOneOff() {
        Activity activity = openTokenControl();
        // switching the token off suspends it at the bank
        activity.findViewById(R.id.tokenSwitchTouchArea).performClick();
        MainLooperWait.idleUntil(30_000, () -> text(activity, R.id.deviceDetailsTextView).startsWith("Suspended"));
        assertTrue(text(activity, R.id.deviceDetailsTextView).startsWith("Suspended · "));
        assertFalse(((SwitchCompat) activity.findViewById(R.id.tokenSwitch)).isChecked());
        assertEquals(DigitizedTokenStatus.SUSPENDED, onlyToken().getStatus());
        // Fetching again from the bank keeps the token suspended, so the switch reached the bank
        // and not only the store.
        tokens.renewToken(cardId).blockingGet();
        assertEquals(DigitizedTokenStatus.SUSPENDED, onlyToken().getStatus());
    }

    /** Clicks the token's row and answers the removal's confirmation. */
    private static void removeAndAnswer(Activity activity, int button) {
        // Opens the token's menu, which asks for confirmation in an AlertDialog; the wait ends
        // once that dialog is the latest one and is showing.
        activity.findViewById(R.id.tokenMenuTouchArea).performClick();
        MainLooperWait.idleUntil(10_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove the card?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
    }

    @Test
    public void removingATokenAsksFirstAndTheRemovedTokenLeavesTheScreen() {
        Activity activity = openTokenControl();

        removeAndAnswer(activity, DialogInterface.BUTTON_NEGATIVE);
        // The condition never holds, so the main looper runs for the whole 500 ms, giving time for
        // any removal started by mistake to show before the token is checked.
        MainLooperWait.idleUntil(500, () -> false);
        assertEquals(DigitizedTokenStatus.ACTIVE, onlyToken().getStatus());
        assertTrue(text(activity, R.id.deviceDetailsTextView).startsWith("Active"));

        removeAndAnswer(activity, DialogInterface.BUTTON_POSITIVE);
        // After a confirmed removal the screen has no tokens left and shows its error container.
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.tokenControlErrorContainer).isShown());
        assertEquals("This card is not on any device or service.", text(activity, R.id.tokenControlErrorTitle));
        // The store drops the removed token; fetching again brings it back from the bank with
        // status DELETED.
        assertTrue(tokens.observeDigitizedTokens(cardId).blockingFirst().isEmpty());
        // the bank holds it as deleted
        tokens.renewToken(cardId).blockingGet();
        assertEquals(DigitizedTokenStatus.DELETED, onlyToken().getStatus());
    }

    @Test
    public void theCardsTokensAreFetchedSuspendedAndResumed() {
        // renewToken fetches the card's tokens and answers the shared Success instance, hence
        // assertSame.
        assertSame(QueryResult.Success.INSTANCE, tokens.renewToken(cardId).blockingGet());
        DigitizedToken token = onlyToken();
        assertEquals("Google Pay", token.getName());
        assertEquals(DigitizedTokenStatus.ACTIVE, token.getStatus());
        assertEquals(DigitizedTokenDeviceType.PHONE, token.getDeviceType());

        String reference = token.getTokenUniqueReference();
        // Suspending goes by the token's unique reference, not by the card id.
        assertSame(QueryResult.Success.INSTANCE, tokens.suspendToken(reference).blockingGet());
        assertEquals(DigitizedTokenStatus.SUSPENDED, onlyToken().getStatus());
        // the bank holds it suspended too
        tokens.renewToken(cardId).blockingGet();
        assertEquals(DigitizedTokenStatus.SUSPENDED, onlyToken().getStatus());

        // Resuming returns the token to active in the store.
        assertSame(QueryResult.Success.INSTANCE, tokens.unsuspendToken(reference).blockingGet());
        assertEquals(DigitizedTokenStatus.ACTIVE, onlyToken().getStatus());
    }

    @Test
    public void aRefusedChangeLeavesTheStoredTokenAndADeletedTokenLeavesTheList() {
        tokens.renewToken(cardId).blockingGet();
        String reference = onlyToken().getTokenUniqueReference();

        // resuming an active token: the bank refuses with its message
        QueryResult refused = tokens.unsuspendToken(reference).blockingGet();
        assertEquals(new Either.Right<>(Collections.singletonList("The token is active")),
                ((QueryResult.ErrorResult) refused).getError());
        assertEquals(DigitizedTokenStatus.ACTIVE, onlyToken().getStatus());

        // A successful removal empties the card's stored token list.
        assertSame(QueryResult.Success.INSTANCE, tokens.removeToken(reference).blockingGet());
        assertTrue(tokens.observeDigitizedTokens(cardId).blockingFirst().isEmpty());
        // The bank refuses a second removal of the same reference, since it already holds that
        // token as deleted.
        QueryResult again = tokens.removeToken(reference).blockingGet();
        assertEquals(new Either.Right<>(Collections.singletonList("The token is already deleted")),
                ((QueryResult.ErrorResult) again).getError());
    }
}
