package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import app.common.ActivityViewsKt;
import lv.belleto.mobile.R;
import app.architect.Router;
import app.login.domain.SaveLoginInfo;
import app.login.domain.SavedLoginInfo;
import app.router.RouterInteractor;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import notauth.NotAuthenticatedRouter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Without logging in: the start's not-logged-in screen (the app component's session entry,
 * NotAuthenticatedComponentImpl) keeps its recurring login while a login method is preferred (here
 * the last stored one), and closes it when none is, as on a new device (biometrics are preferred
 * only once enabled), where only the logged-out navigation stays. For a stored PIN calculator login
 * the recurring login is the PIN calculator's keypad, each digit filling one place of the code.
 */
@RunWith(RobolectricTestRunner.class)
public class NotLoggedInScreenTest {

    /** The app as BelletoApplication starts it, with a screen to show the session's entry on. */
    private static Activity activity;

    private static AppComponent2.AppComponentImpl startApp() {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, component.viewManagerProvider.get(), null);
        return component;
    }

    /**
     * Attaches a new not-logged-in screen until it has decided on its recurring login (closed it,
     * or shown it for the stored customer) and tells whether it closed it.
     */
    private static boolean recurringLoginClosed(AppComponent2.AppComponentImpl component) {
        NotAuthenticatedRouter screen = (NotAuthenticatedRouter) component.sessionEntryProvider.get().getRouter();
        AtomicBoolean closed = new AtomicBoolean();
        AtomicInteger customerIds = new AtomicInteger();
        screen.observeDismissals().subscribe(navigation -> closed.set(true), error -> { throw new AssertionError(error); },
                () -> closed.set(true));
        // The first customer id is the screen's default (none); the recurring login sets the next.
        screen.observeCustomerId().subscribe(id -> customerIds.incrementAndGet());
        Router root = new Router(new RouterInteractor<Router>(), component.viewManagerProvider.get(), null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        root.attachChild(screen);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!closed.get() && customerIds.get() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen decided on its recurring login", closed.get() || customerIds.get() >= 2);
        return closed.get();
    }

    @Test
    public void noPreferredLoginMethodClosesTheRecurringLogin() {
        AppComponent2.AppComponentImpl component = startApp();

        assertTrue(recurringLoginClosed(component));
    }

    @Test
    public void aStoredLoginMethodKeepsTheRecurringLogin() {
        AppComponent2.AppComponentImpl component = startApp();
        new SaveLoginInfo(component.loginCredentialsRepositoryProvider.get())
                .invoke(new SavedLoginInfo(LoginMethod.SMART_ID, "123456", "010180-10001"))
                .blockingAwait();

        assertFalse(recurringLoginClosed(component));
    }

    @Test
    public void aStoredPinCalculatorLoginShowsItsKeypadWhoseDigitFillsTheCode() {
        AppComponent2.AppComponentImpl component = startApp();
        new SaveLoginInfo(component.loginCredentialsRepositoryProvider.get())
                .invoke(new SavedLoginInfo(LoginMethod.PIN_CALCULATOR, "123456", null))
                .blockingAwait();

        assertFalse(recurringLoginClosed(component));
        MainLooperWait.idleUntil(10_000, () -> activity.findViewById(R.id.pin_calculator_login_3) != null);
        activity.findViewById(R.id.pin_calculator_login_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("● ○ ○ ○ ○ ○ ○ ○", ((TextView) activity.findViewById(R.id.pin_calculator_login_obfuscated_input)).getText().toString());
    }
}
