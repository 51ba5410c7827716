/*
 * Checks that root views of child routers stack by priority in the activity's main layout. A plain
 * activity inflates that layout through a ViewManager, and a view-less root router gets two
 * children: a HIGH-priority force inform first, then a NORMAL screen. After the main looper idles,
 * only the force inform is in the tree. Removing that child brings the screen in.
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
import app.transition.ViewTransition;
import java.util.Collections;
import java.util.Set;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The force inform is a high-priority root view: a screen that enters while it shows goes
 * under it, and shows once the force inform leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ForceInformPriorityTest {

    @Test
    public void screenEnteringUnderForceInformShowsWhenItLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ViewGroup root = ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        // The root router has null view details, so it draws nothing itself and only hosts
        // children whose views go through the shared viewManager.
        Router rootRouter = new Router(new RouterInteractor<Router>(), viewManager, null);
        rootRouter.attach(m9.c_2.E1(), "", "", "", "");

        Router forceInform = new Router(new RouterInteractor<Router>(), viewManager,
                rootView(R.layout.view_force_inform, Priority.HIGH));
        Router screen = new Router(new RouterInteractor<Router>(), viewManager,
                rootView(R.layout.view_bleeding_edge_user_preference, Priority.NORMAL));
        rootRouter.attachChild(forceInform);
        rootRouter.attachChild(screen);
        // Idling runs the pending main-looper work, so the asserts see the tree after both
        // attaches have taken effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(root.findViewById(R.id.force_inform_title));
        // The NORMAL screen is attached after the HIGH one, yet its view is not in the tree while
        // the HIGH one shows.
        assertNull(root.findViewById(R.id.bleeding_edge_user_properties_input));

        rootRouter.removeChild(forceInform);
        // A second idle is needed for the removal to reach the view tree.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(root.findViewById(R.id.force_inform_title));
        assertNotNull(root.findViewById(R.id.bleeding_edge_user_properties_input));
    }

    /**
     * Both children get the same factory settings, a default ViewTransition, no extra entries and
     * no listeners, so only the layout and the priority differ between them.
     */
    private static ViewDetails rootView(int layoutId, Priority priority) {
        return new ViewDetails.PriorityLayoutViewFactory(layoutId, new ViewTransition(), priority,
                Collections.emptyMap(), () -> Collections.<ViewListener>emptySet());
    }
}
