/*
 * Builds the PIN challenge node under a root router over a plain activity's main layout, then
 * works its dialog through Robolectric. Main-thread scheduling runs in place, and the main looper
 * is idled after each step that posts work. The dialog thus exists, and listener calls have
 * arrived, before the assertions read them. The listener writes the signed response and the
 * decline into heard in arrival order.
 */
package app.calleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.architect.MainThreadSchedulers;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.router.RouterInteractor;
import app.bririnia.MessageView;
import com.belleto.mobile.core.ui.widget.ShimmeringButton;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import pinchallengemodule.PinChallengeComponentImpl;

/**
 * The PIN calculator challenge (PinChallenge), as its node builder and component build it: the dialog shows the challenge code, signing is enabled
 * only for an eight-digit response, a signed response goes to the listener and locks the input,
 * and cancelling the dialog declines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinChallengeTest {

    /**
     * Listener events in arrival order: "response " plus the code for a signing, "declined" for a
     * cancel.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void reset() {
        // Clears the scheduler override the test sets, so it does not leak into other tests.
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    @Test
    public void anEightDigitResponseIsSignedAndACancelDeclines() {
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        // The layout is inflated through the same view manager that the challenge's component is
        // given below.
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        MessageView listener = new MessageView() {
            // showMessage receives the signed response and onRetry reports the decline.
            @Override public void showMessage(String message) { heard.add("response " + message); }
            @Override public void onRetry() { heard.add("declined"); }
        };
        // The root router is attached first and then given the challenge's router as a child.
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The factory's supplier returns the view manager the layout was inflated into.
        root.attachChild(new PinChallengeNodeBuilder(new PinChallengeComponentImpl.Factory(() -> viewManager))
                .withChallengeCode("4711 0815")
                .withPinChallengeListener(listener)
                .getRouter());
        // Runs the posted work so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The newest dialog Robolectric has recorded, which is the challenge's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("4711 0815", ((TextView) dialog.findViewById(R.id.pin_challenge_code)).getText().toString());
        EditText input = dialog.findViewById(R.id.pin_challenge_entry_input);
        ShimmeringButton sign = dialog.findViewById(R.id.pin_challenge_sign);
        assertFalse(sign.isEnabled());

        // Seven digits keep signing disabled; the eighth digit enables it.
        input.setText("1234567");
        assertFalse(sign.isEnabled());
        input.setText("12345678");
        assertTrue(sign.isEnabled());

        // After the click the input is locked and the button shimmers.
        sign.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("response 12345678"), heard);
        assertFalse(input.isEnabled());
        assertTrue(sign.isShimmering());

        // Cancelling the dialog calls onRetry, so heard then holds both events in order.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("response 12345678", "declined"), heard);
    }
}
