/*
 * Attaches the push onboarding node that AccountManagerFactory.newInstance builds to a root Router
 * in a Robolectric activity. It then calls showError and checks the title the activity shows
 * against the onboarding error string. The error screen comes from an OnboardingErrorNodeBuilder
 * over the same ViewManager, so its views land in the activity's own layout.
 */
package app.wiring.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import analytics.AnalyticsTracker;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.inject.onboarding.StoreComponentImpl;
import app.notifications.NotificationCallback;
import app.router.RouterInteractor;
import app.wiring.cache.OnboardingErrorNodeBuilder;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.util.Collections;
import kotlin.Unit;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Push onboarding's error handling as its node does it: showError puts the onboarding error screen
 * it builds on the screen (Router.attachOnlyChildNow attaches it as the only child, as the first
 * commit's Router.detachChild does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushOnboardingErrorTest {

    @Test
    public void showErrorShowsTheOnboardingErrorScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        // Never emits here, so the error screen's back handling is not exercised.
        PublishSubject<Unit> backPresses = PublishSubject.create();
        // Neither outcome is asserted, so both callbacks do nothing.
        NotificationCallback callback = new NotificationCallback() {
            @Override public void onSuccess() { }
            @Override public void onDismiss() { }
        };
        // Answers every tracker call with null.
        AnalyticsTracker tracker = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AnalyticsTracker.class}, (proxy, method, args) -> null);
        // The factory gets the tracker, the error screen's builder, the callback, an interactor, a
        // frame-layout view factory with no entries, and the view manager.
        PushOnboardingNode node = AccountManagerFactory.newInstance(tracker,
                new OnboardingErrorNodeBuilder(new StoreComponentImpl.Builder(() -> viewManager, () -> backPresses)),
                callback, new RouterInteractor<Router>(),
                new ViewDetails.FrameLayoutViewFactory(Collections.emptyMap(), Collections::emptySet), viewManager);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        root.attachChild(node);
        // Idled so the node is attached before showError is called.
        shadowOf(Looper.getMainLooper()).idle();

        // Called with a null error; the idle after it runs the main-thread work the call queued.
        node.showError(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.push_onboarding_error_title),
                ((TextView) activity.findViewById(R.id.TITLE)).getText().toString());
    }
}
