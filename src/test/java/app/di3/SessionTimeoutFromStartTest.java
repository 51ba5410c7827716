/*
 * Logs in with Smart-ID on a freshly set-up MainActivity, then stops the activity and overwrites
 * the stored active session with a copy whose access token keeps its value but is rebuilt with 1L
 * and the current time. The refresh and id tokens and the login method are kept. After a
 * 1.1-second sleep the activity is restarted and resumed. The test then idles until the stored
 * access token differs from the original and the navigation bar is shown. accessToken reads that
 * value from the active session repository on each poll.
 */
package app.di3;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import factory.session.SessionState;
import factory.session.SessionTokens;
import factory.session.Token;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The session timeout, from the start: after a login the app goes to the background and its
 * session's access token expires meanwhile; when the app comes back, the session node shows its
 * refresh over the navigation, the session is refreshed at the bank, and the navigation shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void aSessionThatExpiredInTheBackgroundIsRefreshedWhenTheAppComesBack() throws InterruptedException {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LoginSteps.smartIdLogin(activity, BankStandIn.WAIT);
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null);
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        SessionState.ActiveSession session = (SessionState.ActiveSession) component.activeSessionRepositoryProvider.get().getSessionState();
        SessionTokens tokens = session.getTokens();

        // The activity is paused and stopped before the session is rewritten, so the app is in the
        // background while its token changes.
        controller.pause().stop();
        // blockingAwait finishes the save before the sleep, so the restarted activity reads the
        // rewritten session.
        component.activeSessionRepositoryProvider.get().saveSession(new SessionState.ActiveSession(new SessionTokens(
                new Token(tokens.getAccessToken().getValue(), 1L, System.currentTimeMillis()), tokens.getRefreshToken(),
                tokens.getIdToken()), session.getAcquiredWith())).blockingAwait();
        Thread.sleep(1_100L);
        // Bringing the activity back through restart, start and resume is the step that the
        // refresh has to follow.
        controller.restart().start().resume();

        // The wait compares against the original token value, so any new value shows a refresh.
        // The bar must also be shown, not merely present, because the session node's refresh is
        // drawn over it.
        idleUntil(() -> !accessToken(component).equals(tokens.getAccessToken().getValue())
                && activity.findViewById(R.id.navigation_bar) != null && activity.findViewById(R.id.navigation_bar).isShown());
        assertNotEquals(tokens.getAccessToken().getValue(), accessToken(component));
        assertTrue(activity.findViewById(R.id.navigation_bar).isShown());
    }

    /**
     * Casts without a check, so it throws ClassCastException if the stored session is no longer
     * active.
     */
    private static String accessToken(AppComponent2.AppComponentImpl component) {
        return ((SessionState.ActiveSession) component.activeSessionRepositoryProvider.get().getSessionState())
                .getTokens().getAccessToken().getValue();
    }
}
