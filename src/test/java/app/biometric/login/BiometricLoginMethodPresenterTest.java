/*
 * Drives a biometric login presenter with subjects for login availability, login states, login
 * clicks and cancel clicks, and records what it renders and which source callbacks it makes.
 * Before each test, computation work is routed to a virtual clock and main-thread work runs in
 * place. An emission therefore renders at once, and timed effects happen only when a test advances
 * the clock. The presenter is started and then attached to the fake screen, and the schedulers are
 * restored after each test.
 */
package app.biometric.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.architect.MainThreadSchedulers;
import app.authentication2.AuthenticationStateSource;
import app.biometric7.LoginState;
import app.common.ViewListener;
import b40.o_2;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The biometric login method's presenter: a login error shows for 3.5 seconds, a new loading
 * clears it at once while the end of a loading keeps it; the login button asks for the prompt and
 * cancel finishes the login.
 */
public class BiometricLoginMethodPresenterTest {

    /**
     * Virtual clock handed out as the computation scheduler; delays on it pass only when a test
     * calls advanceTimeBy.
     */
    private final TestScheduler time = new TestScheduler();
    private final PublishSubject<Boolean> loginAvailable = PublishSubject.create();
    private final PublishSubject<LoginState> states = PublishSubject.create();
    private final PublishSubject<Object> loginClicks = PublishSubject.create();
    private final PublishSubject<kotlin.Unit> cancelClicks = PublishSubject.create();
    /**
     * Source callbacks in the order they were made, compared as a list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Every view state pushed to the screen, in order; last() reads the newest one.
     */
    private final List<BiometricLoginMethodViewState> rendered = new ArrayList<>();

    private class Screen implements BiometricLoginMethodView, ViewListener {
        @Override public Observable<Object> observeBiometricLoginClicks() { return loginClicks; }
        @Override public Observable<kotlin.Unit> observeCancelClicks() { return cancelClicks; }
        @Override public void accept(BiometricLoginMethodViewState value) { rendered.add(value); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    @Before
    public void presenterOnTheScreen() {
        // Both overrides are set before the presenter is built and started, so the subscriptions
        // made in start and attach already use them.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        BiometricLoginMethodPresenter presenter = new BiometricLoginMethodPresenter(new AuthenticationStateSource() {
            @Override public o_2<Boolean> observeLoginAvailable() { return o_2.from(loginAvailable); }
            @Override public o_2<LoginState> observeState() { return o_2.from(states); }
            // The presenter's request for the biometric prompt reaches the source as
            // onAuthenticationCancelled, which the test records as "prompt".
            @Override public void onAuthenticationCancelled() { calls.add("prompt"); }
            @Override public void finish() { calls.add("finish"); }
        });
        presenter.start();
        presenter.attach(new Screen());
    }

    @After
    public void reset() {
        // Clears both overrides so later tests in the same JVM do not inherit the virtual clock.
        RxJavaPlugins.reset();
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    private BiometricLoginMethodViewState last() {
        // Throws IndexOutOfBoundsException if nothing has been rendered yet.
        return rendered.get(rendered.size() - 1);
    }

    @Test
    public void aLoginErrorShowsForItsTimeAndANewLoadingClearsIt() {
        LoginState lockout = new LoginState.Lockout(false);
        states.onNext(lockout);
        assertEquals(lockout, last().getLoginError());
        // false marks a loading that has ended; the shown error must survive it.
        loginAvailable.onNext(false);
        assertEquals("the end of a loading keeps the error", lockout, last().getLoginError());
        // At 3500 ms of virtual time the error's display ends and the newest state carries none.
        time.advanceTimeBy(3500, TimeUnit.MILLISECONDS);
        assertNull(last().getLoginError());

        states.onNext(lockout);
        // The error is shown again and then a loading starts with no time advanced, so the
        // clearing cannot come from the timeout.
        loginAvailable.onNext(true);
        assertTrue(last().getLoading());
        assertNull("a new loading clears the error", last().getLoginError());
    }

    @Test
    public void theLoginButtonAsksForThePromptAndCancelFinishes() {
        loginClicks.onNext(kotlin.Unit.INSTANCE);
        cancelClicks.onNext(kotlin.Unit.INSTANCE);

        // The login click is emitted first, so "prompt" must come before "finish".
        assertEquals(List.of("prompt", "finish"), calls);
        // No rendered state from either click may show loading.
        assertFalse(rendered.stream().anyMatch(BiometricLoginMethodViewState::getLoading));
    }
}
