/*
 * Drives SessionInteractorImpl over a real session repository from SessionServiceFactory, with a
 * KeystoreCrypto and proxy fakes for analytics and the device. A test first saves a session whose
 * tokens are created now with chosen lifetimes. It then attaches a SessionRouter around a new
 * interactor and waits on the main looper until the interactor has reacted to that stored state.
 * The reaction shows up either in calls, through the router's overrides, or in the list that the
 * invalidate provider fills. Finally the test sleeps past the access token's expiry, pushes START
 * into the lifecycle subject that the Foreground source hands the interactor, and checks which of
 * the two outcomes followed.
 */
package com.belleto.mobile.business.authentication.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import app.architect.Router;
import app.common.ViewManager;
import app.crypto2.KeystoreCrypto;
import app.di3.MainLooperWait;
import app.db.d4_2;
import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.device3.LifecycleState;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.factories.authentication.AuthenticationStatusLabel;
import app.router.StreamProvider;
import app.session2.ActiveSessionRepository;
import app.session2.RefreshTokenValidityChecker;
import app.session2.SessionServiceFactory;
import b40.b_2;
import b40.o_2;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionManager;
import factory.session.SessionState;
import factory.session.SessionTokens;
import factory.session.Token;
import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Session timeout and re-authentication, as the session node's interactor (SessionInteractorImpl)
 * runs them over the app's session repository: when the app comes back to the foreground with an
 * expired access token, a session that can still be refreshed asks the session node for the
 * refresh screen (re-authentication); one that can no longer be refreshed is invalidated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTimeoutTest {

    /**
     * Labels of router and listener calls, in the order they happen. The list is copy-on-write
     * because the stored session arrives off the test thread while the test reads the list.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Feeds both lifecycle streams of Foreground. A PublishSubject keeps no value, so only states
     * pushed after the interactor subscribed reach it.
     */
    private final PublishSubject<LifecycleState> lifecycle = PublishSubject.create();

    /**
     * Records each SessionManager call under the label the tests assert on: invalidate is recorded
     * as "refresh screen" and clearState as "login", while observeChanges and attachAuthenticator
     * record nothing.
     */
    private class SessionRouter extends Router implements SessionManager {
        SessionRouter(SessionInteractorImpl interactor) {
            super(interactor, new ViewManager(), null);
        }

        @Override public void clearState() { calls.add("login"); }
        @Override public void observeChanges(Function1<? super Router, Unit> block) { }
        @Override public void refresh() { calls.add("refresh"); }
        @Override public void scheduleExpiry() { calls.add("expiry scheduled"); }
        @Override public void invalidate() { calls.add("refresh screen"); }
        @Override public void attachAuthenticator(AuthenticationStatusLabel label) { }
    }

    /**
     * Always reports the app as foreground and visible. The lifecycle subject is the only thing
     * that changes, and START is the only signal the tests send through it.
     */
    private class Foreground implements LifecycleSource {
        @Override public o_2<LifecycleState> getLifecycleState() { return o_2.from(lifecycle); }
        @Override public o_2<LifecycleState> observeLifecycleEvents() { return o_2.from(lifecycle); }
        @Override public boolean isForeground() { return true; }
        /**
         * This subject is created here and never fed, so foreground changes never emit.
         */
        @Override public o_2<Boolean> getForegroundChanges() { return o_2.from(PublishSubject.create()); }
        @Override public boolean isVisible() { return true; }
    }

    /**
     * A proxy that returns null from every method. It suits only interfaces whose called methods
     * return objects, because a null for a primitive return would throw.
     */
    private static <T> T none(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(SessionTimeoutTest.class.getClassLoader(),
                new Class<?>[] {type}, (proxy, method, args) -> null));
    }

    private ActiveSessionRepository sessions() {
        Application application = RuntimeEnvironment.getApplication();
        d4_2.a(application).b(new m1.c_2()).a();
        FirebaseAnalyticsTracker tracker = none(FirebaseAnalyticsTracker.class);
        // The same null-answering tracker goes to both the crypto and the repository factory.
        return SessionServiceFactory.newInstance(
                new KeystoreCrypto(application, none(DeviceRepository.class), tracker),
                new RefreshTokenValidityChecker(), tracker);
    }

    /**
     * Both tokens share one creation time, createdAgoMillis before now, and take their lifetimes
     * in seconds. For example, session(0, 3, 7200) gives an access token that expires 3 s from now
     * and a refresh token valid for two hours.
     */
    private static SessionState.ActiveSession session(long createdAgoMillis, long accessSeconds, long refreshSeconds) {
        long created = System.currentTimeMillis() - createdAgoMillis;
        return new SessionState.ActiveSession(new SessionTokens(new Token("access", accessSeconds, created),
                new Token("refresh", refreshSeconds, created), "id"), LoginMethod.PIN);
    }

    private void startSession(ActiveSessionRepository sessions, StreamProvider<b_2> invalidate) {
        // The interactor gets the invalidate provider for invalidation, and the fourth argument
        // records "listening" each time it is called.
        SessionInteractorImpl interactor = new SessionInteractorImpl(sessions, new Foreground(), invalidate,
                listener -> calls.add("listening"));
        // The router is attached directly, with no parent, and the session must already be saved
        // by this point.
        new SessionRouter(interactor).attach(m9.c_2.E1(), "session", "root", "root", "root");
    }

    private List<String> startSessionWith(SessionState.ActiveSession session) {
        ActiveSessionRepository sessions = sessions();
        List<String> invalidated = new CopyOnWriteArrayList<>();
        // blockingAwait ensures the session is stored before the interactor exists and reads it.
        sessions.saveSession(session).blockingAwait();
        startSession(sessions, new StreamProvider<b_2>() {
            @Override
            public b_2 get() {
                // Completable.fromAction runs only when subscribed, so "invalidated" is recorded
                // only if the interactor actually runs the returned stream.
                return b_2.from(Completable.fromAction(() -> invalidated.add("invalidated")));
            }
        });
        // The stored session reaches the interactor from the database's query stream, off this
        // thread: wait for its first state's outcome.
        MainLooperWait.idleUntil(30_000L, () -> !calls.isEmpty() || !invalidated.isEmpty());
        return invalidated;
    }

    /**
     * Sleeps until the session's access token has expired. Its 3 seconds leave the stored session's
     * first state time to come while it is still valid, even on a slow machine (with 1 second, a
     * state that came later was already expired and asked at once).
     */
    private static void expired(SessionState.ActiveSession session) throws InterruptedException {
        // The sleep lasts until created + expiresIn × 1000 ms, plus 100 ms. With a 3 s token
        // created at t and the clock at t+1.2 s, it sleeps 1.9 s. Math.max cuts the wait to just
        // the 100 ms if the token has already expired.
        Token access = session.getTokens().getAccessToken();
        Thread.sleep(Math.max(0L, access.getCreated() + access.getExpiresIn() * 1_000L - System.currentTimeMillis()) + 100L);
    }

    @Test
    public void aSessionThatExpiredWhileAwayAsksForReauthenticationWhenTheAppComesBack() throws InterruptedException {
        // Access token 3 s, refresh token two hours: after the sleep only the access token has
        // expired.
        SessionState.ActiveSession session = session(0L, 3L, 7_200L);
        List<String> invalidated = startSessionWith(session);
        // The first state, while still valid, must not already have asked for the refresh screen.
        assertFalse(calls.contains("refresh screen"));

        expired(session);
        lifecycle.onNext(LifecycleState.START);

        // Only the last call is checked, since the first state may already have logged labels such
        // as "expiry scheduled" or "listening".
        assertEquals("refresh screen", calls.get(calls.size() - 1));
        assertEquals(List.of(), invalidated);
    }

    @Test
    public void aSessionThatCanNoLongerBeRefreshedIsInvalidatedInstead() throws InterruptedException {
        // Both tokens last 3 s, so after the sleep the refresh token has expired too.
        SessionState.ActiveSession session = session(0L, 3L, 3L);
        List<String> invalidated = startSessionWith(session);

        expired(session);
        lifecycle.onNext(LifecycleState.START);

        assertEquals(List.of("invalidated"), invalidated);
        assertFalse(calls.contains("refresh screen"));
    }
}
