/*
 * Checks that a screen attached over another replaces it through an animated transition and that
 * removing it brings the earlier one back. Each screen is a NORMAL-priority root view whose enter
 * and exit use a FadeSlideTransition. After every attach or remove, settle advances the main
 * looper by two seconds so that the animation and its end work finish before the asserts. The
 * first screen shows alone, the second then shows alone, and after its removal the first returns.
 */
package app.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import app.architect.Router;
import app.router.RouterInteractor;
import app.transition.FadeSlideTransition;
import app.transition.ViewTransition;
import java.time.Duration;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A screen pushed over another slides in, and the one under it leaves once the animation ends;
 * popping it brings the one under it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenTransitionTest {

    @Test
    public void pushedScreenReplacesTheOneUnderItAfterItsAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ViewGroup root = ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router rootRouter = new Router(new RouterInteractor<Router>(), viewManager, null);
        // The root router has no view of its own and only hosts the two screens below.
        rootRouter.attach(m9.c_2.E1(), "", "", "", "");

        Router first = new Router(new RouterInteractor<Router>(), viewManager, screen(R.layout.view_force_inform));
        rootRouter.attachChild(first);
        settle();
        assertNotNull(root.findViewById(R.id.force_inform_title));

        Router second = new Router(new RouterInteractor<Router>(), viewManager,
                screen(R.layout.view_bleeding_edge_user_preference));
        rootRouter.attachChild(second);
        settle();
        // Both screens have the same priority, so the later one takes the place of the first; once
        // its animation is over the first is gone from the tree.
        assertNull(root.findViewById(R.id.force_inform_title));
        assertNotNull(root.findViewById(R.id.bleeding_edge_user_properties_input));

        rootRouter.removeChild(second);
        settle();
        assertNull(root.findViewById(R.id.bleeding_edge_user_properties_input));
        // Removal runs the exit transition on the second screen and puts the first back in the
        // tree.
        assertNotNull(root.findViewById(R.id.force_inform_title));
    }

    private static void settle() {
        // idleFor moves the looper's clock forward two seconds and runs animation frames and
        // delayed tasks due in that span, whereas a plain idle would only run tasks due now and
        // leave a transition unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ViewDetails screen(int layoutId) {
        // The third argument makes a string per layout, for example "screen-" followed by the
        // layout id, so the two screens' transitions get distinct keys.
        return new ViewDetails.PriorityLayoutViewFactory(layoutId,
                new ViewTransition(new FadeSlideTransition(), new FadeSlideTransition(), "screen-" + layoutId),
                Priority.NORMAL, Collections.emptyMap(), () -> Collections.<ViewListener>emptySet());
    }
}
