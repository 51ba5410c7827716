/*
 * Builds the login handling router by hand from its component parents and attaches it under a root
 * router over the activity_main layout. It is given Mobile-ID credentials as its view state and a
 * listener that records each AuthState. The main looper is then idled until three things hold, or
 * 30 seconds pass: Completed has been recorded, a session was passed to the authentication use
 * case, and a user id is saved. Providers for parts that a credentials login does not use fail
 * with AssertionError when used, so the test fails if the login takes any other path.
 */
package app.login2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import app.architect.Router;
import app.authentication.LoginStateHolder;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.db.d4_2;
import app.di.login.LoginScreen;
import app.di3.BankStandIn;
import app.factories.authentication.AuthAction;
import app.factories.authentication.AuthState;
import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.LoginResult;
import app.factory.network.RetrofitComponentImpl;
import app.login.LoginUserRepository;
import app.login.domain.SaveLoginInfo;
import app.login.handling.WalletPaymentView;
import app.preferences3.AppPreferences;
import app.router.ResultMapper;
import app.router.RouterInteractor;
import app.router.StreamProvider;
import authentication.AuthenticationFeature;
import customer.PfmStatusRepository;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionState;
import functional.util.Present;
import io.reactivex.Completable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Log in when the session asks for it with the credentials a login method gathered: the login
 * handling node (LoginHandlingComponentImpl, as the session's LoginHandlingNodeFactory builds it)
 * attaches the authentication node (RetrofitComponentImpl), which logs in at the bank's stand-in
 * through the app's authentication use case: Mobile-ID polls until the bank confirms, the session is
 * handed on, the user saved as the last one logged in, and the session's listener hears that the
 * login completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginHandlingTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * Filled in arrival order by the listener; the first entry must be Processing and the last
     * Completed.
     */
    private final List<AuthState> states = new ArrayList<>();

    /**
     * Handed to the authentication use case; exactly one session is expected after the login.
     */
    private final List<SessionState> sessions = new ArrayList<>();

    /**
     * The provider itself is harmless to create; only calling get() throws.
     */
    private static <T> Provider<T> notAsked(String what) {
        return () -> {
            throw new AssertionError(what + " is not asked for by a credentials login");
        };
    }

    /** A component builder that a credentials login never builds with. */
    @SuppressWarnings("unchecked")
    private static <T> Provider<T> notBuilt(Class<T> builder, String what) {
        // The proxy is created eagerly, so handing the provider over does not fail. Any method
        // called on the returned builder throws, and every get() returns that same proxy.
        T unused = (T) Proxy.newProxyInstance(builder.getClassLoader(), new Class<?>[] {builder}, (p, m, a) -> {
            throw new AssertionError(what + " is not built by a credentials login");
        });
        return () -> unused;
    }

    private ResultMapper<AuthenticationCredentials, b40.o_2<LoginResult>> authenticate() {
        return app.factories.authentication.BankAuthentication.useCase(sessions);
    }

    @Test
    public void mobileIdCredentialsLogInShowingTheChallengeAndCompleteTheSessionsLogin() {
        Context app = RuntimeEnvironment.getApplication();
        d4_2.a(app).b(new m1.c_2()).a();
        LoginUserRepository loginUsers = new LoginUserRepository(
                AppPreferences.Companion.create(app.getSharedPreferences("login", Context.MODE_PRIVATE)));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");

        ResultMapper<AuthenticationCredentials, b40.o_2<LoginResult>> authenticate = authenticate();
        // The stream that clears a previous user's data throws when invoked, because the test
        // starts with no saved user.
        RetrofitComponentImpl.Parent authentication = new RetrofitComponentImpl.Parent(
                () -> loginUsers, () -> authenticate, () -> new SaveLoginInfo(loginUsers),
                () -> new StreamProvider<Completable>() {
                    @Override
                    public Completable invoke() {
                        throw new AssertionError("no previous user's data to clear");
                    }
                }, () -> viewManager);
        // The login screen and biometric login builders are failing proxies; only the
        // authentication builder is real.
        LoginHandlingComponentImpl.Parent parent = new LoginHandlingComponentImpl.Parent(
                notBuilt(LoginScreen.Builder.class, "the login screen"), () -> new RetrofitComponentImpl.Builder(authentication),
                notBuilt(AuthenticationFeature.Builder.class, "the biometric login"), PfmStatusRepository::new, () -> viewManager);

        Router loginHandling = new LoginHandlingNodeFactory(new LoginHandlingComponentImpl.Builder(parent))
                .setListener(new WalletPaymentView() {
                    // A dismiss would mean the login was abandoned, so it fails the test at once.
                    @Override public void onDismiss() { throw new AssertionError("dismissed"); }
                    @Override public void onAuthStateChanged(AuthState state) { states.add(state); }
                })
                .setViewState(new Present<>(new AuthAction.Credentials(
                        new AuthenticationCredentials.MobileIdCredentials("123456", "+371 20000001"),
                        new LoginStateHolder())))
                .getRouter();
        root.attachChild(loginHandling);

        // The deadline is wall-clock time, and each pass idles the main looper so posted work and
        // polling can run.
        long deadline = System.currentTimeMillis() + 30_000;
        while ((!states.contains(AuthState.Completed.INSTANCE) || sessions.isEmpty()
                || loginUsers.getSavedUserIds().blockingGet().getOrNull() == null)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle flushes any tasks posted after the last condition became true.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AuthState.Processing.INSTANCE, states.get(0));
        assertEquals(AuthState.Completed.INSTANCE, states.get(states.size() - 1));
        assertEquals(1, sessions.size());
        // The cast requires the recorded session to be an ActiveSession; any other SessionState
        // throws ClassCastException.
        assertEquals(LoginMethod.MOBILE_ID, ((SessionState.ActiveSession) sessions.get(0)).getAcquiredWith());
        // The saved id is the personal code given in the Mobile-ID credentials.
        assertEquals("123456", loginUsers.getSavedUserIds().blockingGet().getOrNull());
    }
}
