package app.graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.retry.RetryInformation;
import app.retry.RetryNodeBuilder;
import app.router.RouterInteractor;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The retry screen (what the logged-in customer's node shows when its customers fail to load), as
 * RetryNodeBuilder builds it through the app's retry component: it shows the texts it is given,
 * and its retry button asks the listener to load again, once a click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetryScreenTest {

    private int retries;

    @Test
    public void theRetryScreenShowsItsTextsAndItsButtonRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The screen the retry node shows in (the customer's node has a root view of its own).
        Router parent = new Router(new RouterInteractor<Router>(), viewManager,
                ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_logged_out, Priority.NORMAL,
                        Collections.<Class<?>, PresenterFactory>emptyMap(), Collections::<ViewListener>emptySet));
        root.attachChild(parent);
        shadowOf(Looper.getMainLooper()).idle();

        Router retry = new RetryNodeBuilder(new GraphComponentImpl.Builder(() -> viewManager))
                .setListener(() -> retries++)
                .setInformation(new RetryInformation.RetryInformationRes() {
                    @Override public int getTitleRes() { return R.string.overview_title; }
                    @Override public int getMessageRes() { return R.string.overview_retry_title; }
                    @Override public int getButtonTextRes() { return R.string.overview_retry_btn; }
                })
                .getRouter();
        parent.attachChild(retry);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.overview_retry_title),
                ((TextView) activity.findViewById(R.id.retryTitle)).getText().toString());
        TextView button = activity.findViewById(R.id.retryButton);
        assertEquals(activity.getString(R.string.overview_retry_btn), button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retries);
    }
}
