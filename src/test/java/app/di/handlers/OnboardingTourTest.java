/*
 * Drives a two-page onboarding tour built by OnboardingTourBuilder, attached under a root Router
 * in a Robolectric activity. Clicks on the next button and emissions on a back-press subject act
 * as the user. After each one the main looper is idled, so queued view work has run before the
 * test checks the pager's page, the button's text and how often the end listener was called.
 */
package app.di.handlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import androidx.viewpager2.widget.ViewPager2;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.router.RouterInteractor;
import app.wiring.screens.OnboardingTourBuilder;
import io.reactivex.subjects.PublishSubject;
import java.util.Arrays;
import kotlin.Unit;
import lv.belleto.mobile.R;
import onboarding2.OnboardingTourDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The onboarding tour through its builder and component: next moves a page on and reads Finish
 * on the last page, back moves a page back, and next on the last page ends the tour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnboardingTourTest {

    /**
     * Runs every task queued on the main looper, so posted page changes and text updates are
     * visible before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextAndBackMoveThroughThePagesAndNextOnTheLastEndsTheTour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        PublishSubject<Unit> backPresses = PublishSubject.create();
        // A one-element array lets the listener lambda count how many times the tour ended.
        int[] ended = new int[1];
        // The first page carries the next text and the second the finish text, so the button reads
        // "Next" on page 0 and "Finish" on page 1.
        Router tour = new OnboardingTourBuilder(
                new OnboardingTourComponentImpl.Builder(() -> viewManager, () -> backPresses))
                .withTourDetails(Arrays.asList(
                        new OnboardingTourDetails("first", 10, R.string.onboarding_tour_next,
                                R.string.onboarding_tour_skip, R.raw.biometric_tour, true),
                        new OnboardingTourDetails("second", 20, R.string.onboarding_tour_finish,
                                R.string.onboarding_tour_skip, R.raw.biometric_tour, false)))
                .withListener(() -> ended[0]++)
                .getRouter();
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // Attaching the tour under the attached root puts its views into the activity's inflated
        // layout, where findViewById finds them below.
        root.attachChild(tour);
        idle();

        ViewPager2 pages = activity.findViewById(R.id.onboarding_tour_view_pager);
        Button next = activity.findViewById(R.id.onboarding_tour_next_btn);
        assertEquals(0, pages.getCurrentItem());
        assertEquals("Next", next.getText().toString());

        next.performClick();
        idle();
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Finish", next.getText().toString());
        assertEquals(0, ended[0]);

        // A back press arrives through the subject handed to the component builder; it moves from
        // page 1 to page 0 without ending the tour.
        backPresses.onNext(Unit.INSTANCE);
        idle();
        assertEquals(0, pages.getCurrentItem());

        next.performClick();
        idle();
        // The first click moves from page 0 to 1; this one is on the last page, so the tour ends
        // and the listener runs once.
        next.performClick();
        idle();
        assertEquals(1, ended[0]);
    }
}
