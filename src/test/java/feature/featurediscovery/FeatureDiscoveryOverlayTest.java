/*
 * Builds the discovery node on a bare activity rather than in the app. It inflates the main layout
 * and adds a button as the feature's target, fakes the feature repository with an in-memory list
 * of seen names, and hangs the node under a parent router. Requests are then pushed through the
 * relay. Time moves only by hand: computation work runs on a test scheduler and main-thread work
 * on the trampoline, and pass() advances both after each step. The seen list is shared state:
 * markFeatureSeen adds to it and observeFeature reads it, so the second request finds "cards"
 * already seen.
 */
package feature.featurediscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import app.architect.MainThreadSchedulers;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.discovery.FeatureDiscoveryRelay;
import app.discovery2.FeatureDiscoveryRequest;
import app.feature3.FeatureRepository;
import app.router.RouterInteractor;
import discovery.DiscoveryComponentProvider;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feature discovery overlay as its component builds it: a request for a feature the user has not
 * seen shows the overlay over the feature's view with the request's title, a tap on the overlay
 * marks the feature seen and removes the overlay, and a seen feature is not shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeatureDiscoveryOverlayTest {

    /**
     * Names of the features marked seen, in the order they were marked.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Installed as the computation scheduler, so timed steps run only when pass() advances it.
     */
    private final TestScheduler time = new TestScheduler();

    @After
    public void reset() {
        // The test changed these process-wide settings, so they are reset here; later tests in the
        // same process would otherwise get the trampoline and the frozen clock.
        MainThreadSchedulers.mainThreadScheduler = null;
        RxJavaPlugins.reset();
    }

    /**
     * Moves the Rx test clock and then the main looper by one second each. Work delayed on the
     * computation scheduler can post to the main looper, so both clocks must move before the view
     * changes.
     */
    private void pass() {
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anUnseenFeatureIsShownAndATapMarksItSeen() {
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        ViewGroup root = activity.findViewById(R.id.root);
        Button feature = new Button(activity);
        // The request names R.id.toolbar as its target, so this button, with that id, is the view
        // the overlay covers.
        feature.setId(R.id.toolbar);
        root.addView(feature, new ViewGroup.LayoutParams(100, 100));

        // Answers only observeFeature and markFeatureSeen. Any other call throws
        // UnsupportedOperationException, so an unexpected repository use fails the test.
        FeatureRepository features = (FeatureRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FeatureRepository.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        // Emits true once the name is in the seen list, so after the tap a request
                        // for "cards" finds it seen.
                        case "observeFeature": return b40.w_2.from(Single.just(seen.contains((String) args[0])));
                        case "markFeatureSeen": seen.add((String) args[0]); return null;
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
        FeatureDiscoveryRelay requests = new FeatureDiscoveryRelay();
        PublishSubject<Unit> backClicks = PublishSubject.create();
        Router node = new DiscoveryComponentProvider(new FeatureDiscoveryComponentImpl.Factory(
                () -> features, () -> requests, () -> backClicks, () -> viewManager)).getRouter();
        Router parent = new Router(new RouterInteractor<Router>(), viewManager, null);
        parent.attach(m9.c_2.E1(), "", "", "", "");
        parent.attachChild(node);
        // Runs the attach work before the first request, so the node is listening when the relay
        // emits.
        shadowOf(Looper.getMainLooper()).idle();

        requests.showRequest(new FeatureDiscoveryRequest("cards", R.id.toolbar, R.string.menu_action_message_center, null));
        pass();

        View overlay = activity.findViewById(R.id.feature_discovery_root_view);
        assertNotNull(overlay);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feature_discovery_overlay).getVisibility());

        overlay.performClick();
        pass();
        assertEquals(List.of("cards"), seen);
        assertNull(activity.findViewById(R.id.feature_discovery_root_view));

        // Same name as before, with no title. Because "cards" is already in the seen list, no
        // overlay root appears.
        requests.showRequest(new FeatureDiscoveryRequest("cards", R.id.toolbar, null, null));
        pass();
        assertNull(activity.findViewById(R.id.feature_discovery_root_view));
    }
}
