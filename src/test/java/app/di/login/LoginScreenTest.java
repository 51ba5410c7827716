/*
 * Builds the login handling node by hand from its component parents and attaches it under a root
 * Router in a Robolectric activity. It then drives the login screen through its views while the
 * BankStandIn rule answers the bank calls. Builders and repository calls the form login should not
 * need are proxies that fail the test when used, so the test also pins down which collaborators
 * this path touches. After the form is filled and login clicked, the main looper runs until a
 * session is recorded and a user id saved; then the session's login method and the saved id are
 * checked.
 */
package app.di.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import app.architect.Router;
import app.authentication.login.LoginMethodsResolver;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.db.d4_2;
import app.di.biometric.BiometricPromptView;
import app.di3.BankStandIn;
import app.factories.authentication.AuthState;
import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.LoginResult;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.factory.network.RetrofitComponentImpl;
import app.locale.CountryEndpointDelegate;
import app.locale.Language;
import app.locale.LanguageRepository;
import app.login.LoginUserRepository;
import app.login.domain.GetSavedLoginInfo;
import app.login.domain.SaveLoginInfo;
import app.login.handling.WalletPaymentView;
import app.login2.LoginHandlingComponentImpl;
import app.login2.LoginHandlingNodeFactory;
import app.preferences3.AppPreferences;
import app.router.ResultMapper;
import app.router.RouterInteractor;
import app.router.StreamProvider;
import app.singleton.BiometricLoginRelay;
import authentication.AuthenticationFeature;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import com.google.android.material.tabs.TabLayout;
import customer.PfmStatusRepository;
import factory.session.SessionState;
import functional.util.Absent;
import io.reactivex.Completable;
import io.reactivex.Observable;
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
 * Log in from the login screen: the session's login handling node with no credentials yet shows
 * the login screen (LoginScreenImpl: the methods of the configured country, Latvia: Smart-ID and the
 * PIN calculator, as tabs); the user types a user id and personal code into the Smart-ID form and
 * logs in, which runs through the login screen's interactor to the authentication node and the
 * bank's stand-in: the session is handed on, acquired with Smart-ID, and the user saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginScreenTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /**
     * The authentication use case adds each session it hands on to this list; the final wait and
     * assertions read it.
     */
    private final List<SessionState> sessions = new ArrayList<>();

    /** A component builder that a login with a form never builds. */
    @SuppressWarnings("unchecked")
    private static <T> Provider<T> notBuilt(Class<T> builder) {
        // The proxy implements the builder interface, and any call on it throws an AssertionError
        // naming the builder, so building that component fails the test.
        T unused = (T) Proxy.newProxyInstance(builder.getClassLoader(), new Class<?>[] {builder}, (p, m, a) -> {
            throw new AssertionError(builder.getName() + " is not built by a login with a form");
        });
        // Getting the provider's value is allowed; only calling a method on it fails.
        return () -> unused;
    }

    /**
     * Wraps a fixed value so that invoke returns the same value every time.
     */
    private static <T> StreamProvider<T> stream(T value) {
        return new StreamProvider<T>() {
            @Override
            public T invoke() {
                return value;
            }
        };
    }

    private ResultMapper<AuthenticationCredentials, b40.o_2<LoginResult>> authenticate(CountryEndpointDelegate configuration) {
        // The use case is given the sessions list, which is how a completed login becomes visible
        // to the test.
        return app.factories.authentication.BankAuthentication.useCase(sessions);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        // Runs the main looper until done holds, within the limit 30_000 given to MainLooperWait,
        // so waits on background work end instead of hanging.
        app.di3.MainLooperWait.idleUntil(30_000, done);
    }

    @Test
    public void theLoginScreenShowsTheCountrysMethodsAndLogsInWithSmartId() {
        Context app = RuntimeEnvironment.getApplication();
        d4_2.a(app).b(new m1.c_2()).a();
        // Saved user ids live in the "login" shared preferences; the last assertion reads them
        // back through this same repository.
        LoginUserRepository loginUsers = new LoginUserRepository(
                AppPreferences.Companion.create(app.getSharedPreferences("login", Context.MODE_PRIVATE)));
        // The tabs asserted below come from this default country configuration.
        CountryEndpointDelegate configuration = new CountryEndpointDelegate(
                DefaultCountryConfiguration.INSTANCE, new CountryEndpoints(DefaultCountryConfiguration.INSTANCE));
        // Only getCountry, taken from the configuration, and getCurrentLanguage, always EN, are
        // answered; any other call fails the test.
        LanguageRepository languages = (LanguageRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LanguageRepository.class}, (p, m, a) -> {
                    if (m.getName().equals("getCountry")) return configuration.getCountry();
                    if (m.getName().equals("getCurrentLanguage")) return Language.EN;
                    throw new AssertionError(m.getName() + " is not asked for by the login screen");
                });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the layout is inflated, since the material TabLayout in the
        // login layout needs an app theme to inflate.
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");

        // Both the login screen and the handling node get builders over this one parent, so either
        // path shares the sessions list and the login users repository.
        RetrofitComponentImpl.Parent authentication = new RetrofitComponentImpl.Parent(
                () -> loginUsers, () -> authenticate(configuration), () -> new SaveLoginInfo(loginUsers),
                () -> stream(Completable.complete()), () -> viewManager);
        // The methods resolver gets two streams of false and the preferred method is UNKNOWN; the
        // authentication feature and biometric prompt builders must never be built, and the last
        // stream never emits.
        LoginScreenImpl.Parent loginScreen = new LoginScreenImpl.Parent(() -> languages, () -> configuration,
                () -> new LoginMethodsResolver(languages, stream(Observable.just(false)), stream(Observable.just(false))),
                BiometricLoginRelay::new, () -> new GetSavedLoginInfo(loginUsers),
                () -> stream(Observable.just(PreferredLoginMethod.UNKNOWN)),
                () -> new RetrofitComponentImpl.Builder(authentication), notBuilt(AuthenticationFeature.Builder.class),
                notBuilt(BiometricPromptView.Builder.class), () -> b40.o_2.from(Observable.<kotlin.Unit>never()),
                () -> viewManager);
        LoginHandlingComponentImpl.Parent parent = new LoginHandlingComponentImpl.Parent(
                () -> new LoginScreenImpl.Builder(loginScreen), () -> new RetrofitComponentImpl.Builder(authentication),
                notBuilt(AuthenticationFeature.Builder.class), PfmStatusRepository::new, () -> viewManager);

        List<AuthState> handlingStates = new ArrayList<>();
        // Dismissal fails the test; the Absent view state leaves the node without credentials, so
        // it shows the login screen.
        Router loginHandling = new LoginHandlingNodeFactory(new LoginHandlingComponentImpl.Builder(parent))
                .setListener(new WalletPaymentView() {
                    @Override public void onDismiss() { throw new AssertionError("dismissed"); }
                    @Override public void onAuthStateChanged(AuthState state) { handlingStates.add(state); }
                })
                .setViewState(Absent.INSTANCE)
                .getRouter();
        root.attachChild(loginHandling);
        // The login screen attaches through queued work, so the test idles until its root view
        // exists.
        idleUntil(() -> activity.findViewById(R.id.login_view_root) != null);

        TabLayout tabs = activity.findViewById(R.id.login_method_tabs);
        // The configured country gives two tabs in this order, and the mobile id form stays
        // hidden.
        assertEquals(2, tabs.getTabCount());
        assertEquals(app.getString(R.string.login_method_smart_id), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.login_method_pin_calculator), tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.login_mobile_id_layout).getVisibility());
        View loginButton = activity.findViewById(R.id.login_smart_id_login_btn);
        // The login button is disabled while the form is empty.
        assertTrue(!loginButton.isEnabled());

        ((EditText) activity.findViewById(R.id.login_smart_id_user_id)).setText("123456");
        ((EditText) activity.findViewById(R.id.login_smart_id_personal_code)).setText("010180-10001");
        // Typed text takes effect through main-looper work; the button is enabled once both fields
        // are filled.
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();
        // The session is handed on before the user is saved (on the login's thread).
        idleUntil(() -> !sessions.isEmpty() && loginUsers.getSavedUserIds().blockingGet().getOrNull() != null);

        // Exactly one session was handed on, acquired with SMART_ID, and the saved user id is the
        // one typed.
        assertEquals(1, sessions.size());
        assertEquals(LoginMethod.SMART_ID, ((SessionState.ActiveSession) sessions.get(0)).getAcquiredWith());
        assertEquals("123456", loginUsers.getSavedUserIds().blockingGet().getOrNull());
    }
}
