/*
 * Builds the onboarding error node directly through OnboardingErrorNodeBuilder, with a
 * PushOnboardingErrorInformation and a listener that records outcomes, and attaches it under a
 * root Router. The test checks the title and message, then drives a retry click and a back press
 * emitted on the subject given to the component. It finally checks which listener method each
 * input reached.
 */
package app.wiring.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.inject.onboarding.StoreComponentImpl;
import app.notifications.NotificationCallback;
import app.router.RouterInteractor;
import app.wiring.account.PushOnboardingErrorInformation;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The onboarding error screen (as push onboarding shows it), built through its component: it
 * renders the error it was given, a retry goes back to the step that failed as a success, and a
 * back press as a dismissal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnboardingErrorTest {

    /**
     * Listener calls, in the order they arrived.
     */
    private final List<String> step = new ArrayList<>();

    @Test
    public void retryAndBackGoBackToTheFailedStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        PublishSubject<Unit> backPresses = PublishSubject.create();

        // The component gets the view manager and the back-press stream; the information carries a
        // null error, yet the title and message are still checked against fixed string resources.
        Router errorNode = new OnboardingErrorNodeBuilder(new StoreComponentImpl.Builder(() -> viewManager, () -> backPresses))
                .setInformation(new PushOnboardingErrorInformation(null))
                .setListener(new NotificationCallback() {
                    @Override public void onSuccess() { step.add("retry"); }
                    @Override public void onDismiss() { step.add("dismiss"); }
                })
                .getRouter();
        root.attachChild(errorNode);
        // Attaching queues main-thread work, and idling runs it so the views exist before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.push_onboarding_error_title),
                ((TextView) activity.findViewById(R.id.TITLE)).getText().toString());
        assertEquals(activity.getString(R.string.push_onboarding_error_message),
                ((TextView) activity.findViewById(R.id.MESSAGE)).getText().toString());

        // Retry reaches onSuccess; the idle after each input lets its handling run before the next
        // input.
        activity.findViewById(R.id.RETRY_BTN).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A back press on the subject reaches onDismiss.
        backPresses.onNext(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one call each, retry first, so neither input set off the other.
        assertEquals(List.of("retry", "dismiss"), step);
    }
}
