/*
 * Builds a minimal view tree by hand: a FrameLayout holding a TextView and a Button with the ids
 * OverviewRetryViewImpl looks up. It wires that tree to an OverviewRetryPresenter whose load
 * action counts calls in loads. Main-thread scheduling is swapped for a trampoline during the test
 * and set back to null afterwards. The test checks that both texts come from the resource
 * information. It also checks that two quick clicks load once, while a click after the main looper
 * is idled loads again.
 */
package app.torbetro;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.architect.MainThreadSchedulers;
import io.reactivex.schedulers.Schedulers;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import overview.OverviewIds;

/**
 * The retry screen (OverviewRetry): it shows the title and button its information names, a tap on the
 * button asks for the load again, and a double tap asks only once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverviewRetryTest {

    /**
     * Incremented by the presenter's load lambda; each test instance starts it at 0.
     */
    private int loads;

    @After
    public void reset() {
        // Clears the static scheduler override so later tests do not inherit the trampoline.
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    @Test
    public void theScreenShowsItsInformationAndATapLoadsAgainOnce() {
        // With the trampoline, work the presenter schedules on the main thread runs at once, so
        // the texts can be asserted straight after attach.
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setId(OverviewIds.retryTitle);
        Button button = new Button(activity);
        button.setId(OverviewIds.retryButton);
        root.addView(title);
        root.addView(button);
        activity.setContentView(root);

        OverviewRetryViewImpl view = new OverviewRetryViewImpl();
        view.attach(root);
        OverviewRetryPresenter presenter = new OverviewRetryPresenter(() -> loads++, new OverviewRetryInformation.ResourceInformation() {
            @Override public int titleResId() { return R.string.pfm_initial_onboarding_error_title; }
            @Override public int buttonResId() { return R.string.retry; }
        });
        presenter.start();
        presenter.attach(view);

        assertEquals(app.getString(R.string.pfm_initial_onboarding_error_title), title.getText().toString());
        assertEquals(app.getString(R.string.retry), button.getText().toString());
        assertEquals(0, loads);

        button.performClick();
        button.performClick();
        // The second click lands before the main looper has run its pending work, so it is not
        // counted: 1, not 2.
        assertEquals(1, loads);

        // Once the looper has run its queued tasks, a further click counts again and loads goes
        // from 1 to 2.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        assertEquals(2, loads);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
