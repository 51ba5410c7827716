package app.cards.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
 * Job 12, token control: the card's tokens (the wallets that hold the card) as the token store
 * (DigitizedTokenRepository over the local digitized_token_data table) fetches them from the
 * bank's stand-in; suspending, resuming and deleting a token go to the bank and mark the stored
 * token, and the bank's refusal leaves it as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenControlTest {

    private BankServer bank;
    private DigitizedTokenRepository tokens;
    private String cardId;

    @After
    public void stopBank() {
        bank.stop();
    }

    private static <T> T answering(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(TokenControlTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answer));
    }

    @Before
    public void fetchTheCards() throws IOException {
        // a bank of its own for each test: the tests change its tokens
        bank = BankServer.startForApp();
        BankSession session = BankSession.signIn();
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
        cardId = cards.observeAllCards().blockingFirst().get(0).getCardId();
    }

    private DigitizedToken onlyToken() {
        List<DigitizedToken> list = tokens.observeDigitizedTokens(cardId).blockingFirst();
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void theCardsTokensAreFetchedSuspendedAndResumed() {
        assertSame(QueryResult.Success.INSTANCE, tokens.renewToken(cardId).blockingGet());
        DigitizedToken token = onlyToken();
        assertEquals("Google Pay", token.getName());
        assertEquals(DigitizedTokenStatus.ACTIVE, token.getStatus());
        assertEquals(DigitizedTokenDeviceType.PHONE, token.getDeviceType());

        String reference = token.getTokenUniqueReference();
        assertSame(QueryResult.Success.INSTANCE, tokens.verifyToken(reference).blockingGet());
        assertEquals(DigitizedTokenStatus.SUSPENDED, onlyToken().getStatus());
        // the bank holds it suspended too
        tokens.renewToken(cardId).blockingGet();
        assertEquals(DigitizedTokenStatus.SUSPENDED, onlyToken().getStatus());

        assertSame(QueryResult.Success.INSTANCE, tokens.suspendToken(reference).blockingGet());
        assertEquals(DigitizedTokenStatus.ACTIVE, onlyToken().getStatus());
    }

    @Test
    public void aRefusedChangeLeavesTheStoredTokenAndADeletedTokenLeavesTheList() {
        tokens.renewToken(cardId).blockingGet();
        String reference = onlyToken().getTokenUniqueReference();

        // resuming an active token: the bank refuses with its message
        QueryResult refused = tokens.suspendToken(reference).blockingGet();
        assertEquals(new Either.Right<>(Collections.singletonList("The token is active")),
                ((QueryResult.ErrorResult) refused).getError());
        assertEquals(DigitizedTokenStatus.ACTIVE, onlyToken().getStatus());

        assertSame(QueryResult.Success.INSTANCE, tokens.activateToken(reference).blockingGet());
        assertTrue(tokens.observeDigitizedTokens(cardId).blockingFirst().isEmpty());
        QueryResult again = tokens.activateToken(reference).blockingGet();
        assertEquals(new Either.Right<>(Collections.singletonList("The token is already deleted")),
                ((QueryResult.ErrorResult) again).getError());
    }
}
