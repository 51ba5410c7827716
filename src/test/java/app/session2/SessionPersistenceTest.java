/*
 * Saves a session after login through ActiveSessionRepository, built by SessionServiceFactory over
 * KeystoreCrypto, and checks it against the app's database. Each test first sets up the database
 * through the d4_2 chain, before any repository exists. Collaborators the tests do not need are
 * proxies that answer null. Fresh repository instances read back what another instance saved. The
 * first test checks that the stored access token is not the plain one, that reads and the login
 * method come back intact, that logout leaves no row, and that observers see signed-out, then the
 * session, then signed-out. The second test checks that a second save wins. The third checks that
 * a scoped repository keeps its session apart and drops the id token.
 */
package app.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import app.crypto2.KeystoreCrypto;
import app.db.DatabaseRegistry;
import app.db.d4_2;
import app.device3.DeviceRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionState;
import factory.session.SessionTokens;
import factory.session.Token;
import io.reactivex.observers.TestObserver;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The session after a login, as the app keeps it: saved through ActiveSessionRepository (as
 * SessionServiceFactory builds it) into the app's database with its tokens encrypted, read back
 * by a new repository, observed, and gone after logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionPersistenceTest {

  /**
   * The proxy returns null from every method, so a method with a primitive return type would throw
   * NullPointerException when it unboxes.
   */
  private static <T> T none(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(SessionPersistenceTest.class.getClassLoader(),
        new Class<?>[] {type}, (proxy, method, args) -> null));
  }

  /**
   * Builds a new repository on each call, so a read through it checks what was stored by another
   * instance.
   */
  private ActiveSessionRepository repository() {
    Application application = RuntimeEnvironment.getApplication();
    FirebaseAnalyticsTracker tracker = none(FirebaseAnalyticsTracker.class);
    return SessionServiceFactory.newInstance(
        new KeystoreCrypto(application, none(DeviceRepository.class), tracker),
        new RefreshTokenValidityChecker(), tracker);
  }

  /**
   * Returns the first row's access_token, or null when the table has no row. Try-with-resources
   * closes the cursor either way.
   */
  private static String storedAccessToken() {
    try (Cursor cursor = DatabaseRegistry.getDatabase().rawQuery("SELECT access_token FROM active_session", null)) {
      return cursor.moveToFirst() ? cursor.getString(0) : null;
    }
  }

  @Test
  public void aSavedSessionIsStoredEncryptedReadBackAndClearedOnLogout() {
    // Sets up the app database before a repository opens it.
    d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
    long now = System.currentTimeMillis();
    SessionState.ActiveSession session = new SessionState.ActiveSession(
        new SessionTokens(new Token("access-1", 300_000L, now), new Token("refresh-1", 3_600_000L, now), "id-1"),
        LoginMethod.BIOMETRICS);
    ActiveSessionRepository repository = repository();
    // Subscribed before the save, so the signed-out state comes first and each later change
    // follows.
    TestObserver<SessionState> states = repository.observeSessionState().test();
    // the first state comes on the io scheduler too
    states.awaitCount(1);

    repository.saveSession(session).blockingAwait();
    // the stored table tells its observers on the io scheduler, as sqlitemagic's queries do
    states.awaitCount(2);

    String stored = storedAccessToken();
    // The column must not hold the plain token, so it was encrypted on save.
    assertNotEquals("access-1", stored);
    // A new repository decrypts the stored tokens back to an equal session.
    assertEquals(session, repository().getSessionState());
    assertEquals(LoginMethod.BIOMETRICS, repository().observeLoginMethod().blockingGet());

    // Blocks until the row is deleted, so the raw query that follows sees the table empty.
    repository.deleteSession().blockingAwait();

    assertNull(storedAccessToken());
    assertEquals(SessionState.SignedOutSession.INSTANCE, repository().getSessionState());
    // Waits for the third state, the signed-out one after the delete.
    states.awaitCount(3);
    states.assertValueAt(0, SessionState.SignedOutSession.INSTANCE);
    states.assertValueAt(1, session);
    // Checks the last value rather than index 2, since the observer may see more than three
    // states.
    assertEquals(SessionState.SignedOutSession.INSTANCE, states.values().get(states.values().size() - 1));
  }

  @Test
  public void aSecondSavedSessionReplacesTheFirst() {
    d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
    long now = System.currentTimeMillis();
    SessionState.ActiveSession first = new SessionState.ActiveSession(
        new SessionTokens(new Token("access-1", 300_000L, now), new Token("refresh-1", 3_600_000L, now), null),
        LoginMethod.PIN);
    SessionState.ActiveSession second = new SessionState.ActiveSession(
        new SessionTokens(new Token("access-2", 300_000L, now), new Token("refresh-2", 3_600_000L, now), null),
        LoginMethod.PIN);
    ActiveSessionRepository repository = repository();
    TestObserver<SessionState> states = repository.observeSessionState().test();
    // Waits for the initial signed-out state before saving.
    states.awaitCount(1);

    repository.saveSession(first).blockingAwait();
    repository.saveSession(second).blockingAwait();

    // Three states: the initial one plus one for each save.
    states.awaitCount(3);
    // The last state observed must be the second session.
    assertEquals(second, states.values().get(states.values().size() - 1));
    assertEquals(second, repository().getSessionState());
  }

  @Test
  public void aScopedSessionIsKeptApartFromTheMainOneAndDropsItsIdToken() {
    d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
    Application application = RuntimeEnvironment.getApplication();
    FirebaseAnalyticsTracker tracker = none(FirebaseAnalyticsTracker.class);
    long now = System.currentTimeMillis();
    // These tokens carry an id token, "id", which the scoped read must lose.
    SessionTokens tokens = new SessionTokens(new Token("scoped-access", 300_000L, now), new Token("scoped-refresh", 3_600_000L, now), "id");

    SessionRepositoryFactory.newInstance(new KeystoreCrypto(application, none(DeviceRepository.class), tracker), tracker)
        .saveSession(new SessionState.ActiveSession(tokens, LoginMethod.PIN)).blockingAwait();

    ScopedActiveSessionRepository readBack =
        SessionRepositoryFactory.newInstance(new KeystoreCrypto(application, none(DeviceRepository.class), tracker), tracker);
    // Read back by a new scoped repository: access and refresh tokens are equal, and the id token
    // is null.
    assertEquals(new SessionState.ActiveSession(new SessionTokens(tokens.getAccessToken(), tokens.getRefreshToken(), null), LoginMethod.PIN),
        readBack.getSessionState());
    // The main repository's table stays signed out, so the scoped save went elsewhere.
    assertEquals(SessionState.SignedOutSession.INSTANCE, repository().getSessionState());
    readBack.deleteSession().blockingAwait();
    assertEquals(SessionState.SignedOutSession.INSTANCE, readBack.getSessionState());
  }
}
