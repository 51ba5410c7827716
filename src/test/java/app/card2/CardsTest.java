/*
 * Checks the card repository end to end against the bank the BankStandIn class rule serves. Each
 * test first runs queryCardDetails for the signed-in customer's first customer id, which fills the
 * local card store, then reads cards back through observeAllCards and observeCard. The bank and
 * the session are shared by every test in the class, so a test that changes a card at the bank
 * puts it back in a finally block. Before each test the repository is rebuilt over the wallet
 * tables, with interface proxies answering for features, analytics and language, and with a list
 * collecting the tokens the repository hands on.
 */
package app.card2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.cards.BranchStatus;
import app.cards.Card;
import app.cards.domain.CardOperationResult;
import app.cards.domain.UnblockCardResult;
import app.cards.domain.UnblockCardUseCaseFactory;
import app.cards.domain.UpdateCardResult;
import app.db.DatabaseRegistry;
import app.db.WalletDatabaseSchema;
import app.db.d4_2;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di3.BankStandIn;
import app.factories.authentication.BankSession;
import app.feature3.FeatureRepository;
import app.locale.LanguageRepository;
import com.belleto.mobile.business.cards.CardState;
import com.belleto.mobile.data.cards.DeliveryMethod;
import com.belleto.mobile.data.token.DigitizedTokenMetadataResponse;
import functional.util.QueryResult;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Cards: the card repository the app builds (ViewModelFactory over the local
 * DigitizedCardRepository of ComponentFactory) fetches the customer's cards from the bank's
 * stand-in into the wallet tables, as WalletDatabaseSchema creates them, and the card list shows
 * them; card actions (blocking, unblocking, contactless) go to the bank and mark the stored card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardsTest {

    /**
     * As a class rule the bank starts once before the first test and stays up until the last one
     * ends, so a card state changed by one test is seen by the next unless it is put back.
     */
    @ClassRule
    public static final BankStandIn bank = new BankStandIn();
    /**
     * Signed in once in signIn and shared by all tests; its api method builds the CardApi the
     * repository calls.
     */
    private static BankSession session;
    private static String customerId;

    /**
     * Receives whatever the repository passes to its token consumer through tokens::addAll; JUnit
     * makes a new test instance per test, so it starts empty in each one.
     */
    private final List<DigitizedTokenMetadataResponse> tokens = new ArrayList<>();
    private CardRemoteRepository cards;

    @BeforeClass
    public static void signIn() throws IOException {
        session = BankSession.signIn();
        customerId = session.firstCustomerId();
    }

    /**
     * Every method of the returned proxy, whatever its name or arguments, returns the one answer.
     * The answer has to suit the return type of each method actually called: a wrong type fails
     * with ClassCastException, and null for a primitive return fails with NullPointerException.
     */
    private static <T> T answering(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(CardsTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answer));
    }

    @Before
    public void openDatabase() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        // The card repository reads and writes these wallet tables, so they are created before it
        // is built.
        WalletDatabaseSchema.createTables(DatabaseRegistry.getDatabase().getWritableDatabase());
        // Every feature on (Google Pay's cached tokens among them); no card art version.
        cards = ViewModelFactory.newInstance(session.api(CardApi.class), answering(FeatureRepository.class, true),
                ComponentFactory.newInstance(answering(FirebaseAnalyticsTracker.class, "")), tokens::addAll,
                answering(LanguageRepository.class, null));
    }

    @Test
    public void theCustomersCardsAreFetchedAndListed() {
        assertTrue(cards.queryCardDetails(customerId, null).blockingGet() instanceof QueryResult.QuerySuccess);

        // observeAllCards reads back what the query stored, in the order the assertions rely on:
        // the active card first, the not-issued card second.
        List<Card> list = cards.observeAllCards().blockingFirst();
        assertEquals(2, list.size());
        assertEquals("5355 12** **** 4021", list.get(0).getNumber());
        assertEquals(CardState.ACTIVE, list.get(0).getState());
        // The not-issued card's delivery location comes back as a BranchStatus.Branch built from
        // the address the bank sends.
        assertEquals(CardState.NOT_ISSUED, list.get(1).getState());
        assertEquals(new BranchStatus.Branch("Brivibas iela 1, Riga"), list.get(1).getDeliveryLocation());
        // the active card's Google Pay token is handed on to the token store
        assertEquals(1, tokens.size());
    }

    @Test
    public void aBranchWhoseNameHoldsQuotesIsStoredWhole() {
        // the card's delivery method as its column stores it and reads it back
        DeliveryMethod branch = new DeliveryMethod("T/C \"Galerija Centrs\", Audeju iela 16, Riga", null);
        // The serialized form has to keep the quotes and commas inside the address, or parsing
        // would not give back an equal DeliveryMethod.
        assertEquals(branch, CardMapperKt.parseDeliveryMethod(CardMapperKt.serializeDeliveryMethod(branch)));
    }

    @Test
    public void blockingACardMarksItBlockedAndABlockedCardIsRefused() {
        // Fills the store first, so that the first listed card, the active one, has an id to act
        // on.
        cards.queryCardDetails(customerId, null).blockingGet();
        String cardId = cards.observeAllCards().blockingFirst().get(0).getCardId();
        try {
            // queryCardLimits on the active card blocks it at the bank; if another kind of result
            // comes back, the cast to CardOperationResult.Message throws ClassCastException and
            // the test fails.
            CardOperationResult blocked = cards.queryCardLimits(cardId).blockingGet();
            assertEquals("The card is blocked", ((CardOperationResult.Message) blocked).getMessage());
            // The stored card is marked blocked as well, and observeCard shows this without asking
            // the bank again.
            assertEquals(CardState.BLOCKED, cards.observeCard(cardId).blockingFirst().getState());

            // The bank refuses a second request on the now blocked card, and the refusal arrives
            // as CardOperationResult.ErrorMessage rather than Message.
            CardOperationResult again = cards.queryCardLimits(cardId).blockingGet();
            assertEquals("Only an active card can be blocked", ((CardOperationResult.ErrorMessage) again).getErrorMessage());
        } finally {
            // unblocking (the card details' use case) asks for the card again, so the stored card is active again
            assertTrue(UnblockCardUseCaseFactory.newInstance(cards).execute(cardId).blockingGet()
                    instanceof UnblockCardResult.Success);
            // An assertion that fails in this finally block replaces any failure already thrown in
            // the try block.
            assertEquals(CardState.ACTIVE, cards.observeCard(cardId).blockingFirst().getState());
        }
    }

    @Test
    public void contactlessFollowsTheBankAndARefusalLeavesTheStoredSwitch() {
        cards.queryCardDetails(customerId, null).blockingGet();
        List<Card> list = cards.observeAllCards().blockingFirst();
        String active = list.get(0).getCardId();
        String notIssued = list.get(1).getCardId();
        try {
            // Turning contactless off on the active card succeeds, and the stored card follows the
            // bank's new value.
            assertTrue(cards.queryCardFlag(active, false).blockingGet() instanceof UpdateCardResult.Success);
            assertEquals(false, cards.observeCard(active).blockingFirst().isContactlessEnabled());

            // The request asks for the opposite of whatever is stored, so it is a real change
            // whichever value the not-issued card holds.
            boolean stored = cards.observeCard(notIssued).blockingFirst().isContactlessEnabled();
            UpdateCardResult refused = cards.queryCardFlag(notIssued, !stored).blockingGet();
            assertEquals("Contactless payments can't be changed for this card",
                    ((UpdateCardResult.Failure) refused).getErrorMessage());
            // The refusal leaves the stored switch at its earlier value.
            assertEquals(stored, cards.observeCard(notIssued).blockingFirst().isContactlessEnabled());
        } finally {
            // Puts contactless back on at the class-wide bank for the tests that follow; the
            // result is not checked.
            cards.queryCardFlag(active, true).blockingGet();
        }
    }
}
