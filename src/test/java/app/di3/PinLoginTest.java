package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.auth.pin.PinAuthRepository;
import app.crypto.CryptoService;
import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.LoginResult;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.run.StartApp;
import factory.session.SessionState;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * PIN login, through the app component: on a device that an earlier session registered at
 * the bank (its mobile app id stored, the customer stored, the PIN set), MainActivity starts at the
 * recurring login (PIN is the preferred method, which has no plug-in there), whose alternative
 * login opens the login screen that offers the PIN; the PIN signs the bank's Simple-ID
 * challenge and the session is saved, acquired with the PIN. A wrong PIN fails before the bank is
 * asked.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLoginTest {

    private static BankServer bank;

    private AppComponent2.AppComponentImpl component;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    /**
     * The PIN login polls with a zero-second delaySubscription on the computation scheduler, so its
     * blocking bank call runs inside the timer's task. RxJava 2.2.21 hands such a task to an
     * ExecutorService and sets its Future afterwards; the task disposes itself when it subscribes the
     * poll, and when that comes first, the scheduling thread cancels the Future with an interrupt
     * (AbstractDirectTask.setFuture, ExecutorScheduler.DelayedRunnable's replace). The interrupted bank
     * call is retried after a trampoline sleep that the still-set interrupt ends at once: the error goes
     * to the app's global handler and the login waits for ever. A scheduler over a plain Executor (not
     * an ExecutorService) runs its tasks without a Future, so nothing interrupts them.
     */
    @Before
    public void computationOnAPlainExecutor() {
        java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "test-computation");
            thread.setDaemon(true);
            return thread;
        });
        io.reactivex.Scheduler plain = Schedulers.from(pool::execute);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> plain);
    }

    @After
    public void computationBack() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Before
    public void registeredDeviceWithAPin() {
        component = LoginSteps.component();
        CryptoService crypto = component.cryptoServiceProvider.get();
        PinAuthRepository pins = component.pinRepositoryProvider.get();
        // what the earlier session left: the device registered, the customer stored, the PIN set
        // and PIN login switched on
        LoginSteps.registeredDevice(component);
        crypto.createSigningKey(pins.getPinKeyBaseName(), false, false);
        pins.setupPin("1357");
        pins.setPinAuthEnabled(true).blockingAwait();
    }

    private static void idleUntil(BooleanSupplier done) {
        app.di3.MainLooperWait.idleUntil(30_000, done);
    }

    private SessionState session() {
        return component.sessionRepositoryProvider.get().getSessionState();
    }

    @Test
    public void theLoginScreensPinSignsTheBanksChallengeAndTheSessionIsSaved() {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.recurring_login_alternative_login_btn) != null);
        activity.findViewById(R.id.recurring_login_alternative_login_btn).performClick();
        idleUntil(() -> activity.findViewById(R.id.pinCodeInput) != null);
        // the login screen greets the stored customer
        assertEquals("Welcome back, Anna", ((TextView) activity.findViewById(R.id.login_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.userIdInput)).setText("123456");
        ((EditText) activity.findViewById(R.id.pinCodeInput)).setText("1357");
        View loginButton = activity.findViewById(R.id.loginButton);
        idleUntil(loginButton::isEnabled);
        loginButton.performClick();
        idleUntil(() -> activity.findViewById(R.id.login_view_root) == null
                && session() instanceof SessionState.ActiveSession);

        assertNull("the login screen has left", activity.findViewById(R.id.login_view_root));
        assertTrue(String.valueOf(session()), session() instanceof SessionState.ActiveSession);
        assertEquals(LoginMethod.PIN, ((SessionState.ActiveSession) session()).getAcquiredWith());
    }

    /**
     * In Latvian the login screen greets the first name in its address form: each part drops its
     * final s, and the hyphen between them stays.
     */
    @Test
    public void inLatvianTheLoginScreenGreetsAHyphenatedFirstNameInItsAddressForm() {
        component.languageRepositoryProvider.get().saveLanguage(app.locale.Language.LV);
        app.db.p4_2.g(java.util.Collections.singletonList(new customer.CustomerData(null, "C1", "Jānis-Kārlis Bērziņš",
                com.belleto.mobile.data.customer.CustomerType.PRIVATE, null, false,
                com.belleto.mobile.business.customer.PfmStatus.UNKNOWN, true, true))).e(app.db.x0_2.p.i).b();
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.recurring_login_alternative_login_btn) != null);
        activity.findViewById(R.id.recurring_login_alternative_login_btn).performClick();
        idleUntil(() -> activity.findViewById(R.id.login_title) != null);

        assertEquals("Laipni lūdzam atpakaļ, Jāni-Kārli",
                ((TextView) activity.findViewById(R.id.login_title)).getText().toString());
    }

    @Test
    public void aWrongPinFailsWithoutASession() {
        List<LoginResult> results = new ArrayList<>();
        component.authenticationUseCaseProvider.get()
                .invoke(new AuthenticationCredentials.PinCredentials("123456", "2468"))
                .filter(result -> !(result instanceof LoginResult.ChallengeRequired))
                .firstOrError().subscribe(results::add, error -> { throw new AssertionError(error); });
        idleUntil(() -> !results.isEmpty());

        assertFalse("no login result in 30 seconds", results.isEmpty());
        assertTrue(results.get(0) instanceof LoginResult.LoginFailure);
        assertEquals("Invalid pin", ((LoginResult.LoginFailure) results.get(0)).getError().getMessage());
        assertFalse(session() instanceof SessionState.ActiveSession);
    }
}
