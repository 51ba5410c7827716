/*
 * Checks, under Robolectric, the dialog that ConfirmationDialogBuilder makes and the notify-user
 * screen of ConfirmationComponent. Before each test, an activity has the main layout inflated into
 * a shared ViewManager, and a root Router is attached over it. Dialog routers and the screen
 * router are then attached under that root. The helper ask builds a dialog router with a recording
 * Flow listener, attaches it and returns the latest shown dialog. The helper settle advances the
 * main looper after each step, so posted work runs before the next assertion.
 */
package confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.confirmation.Flow;
import app.confirmation.NamedFlow;
import app.feature.screen.ScreenComponentImpl;
import app.notify.NotifyUserView;
import app.router.RouterInteractor;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import confirmation2.ConfirmationDialogInformation;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The confirmation dialog as a screen asks for one (ConfirmationDialogBuilder over its component):
 * it shows the screen's texts, confirming resumes the asking flow and cancelling pauses it; the
 * notify-user screen of the root (its component as the app component makes it) shows one dialog
 * per tag and closes it once answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfirmationDialogTest {

    /**
     * Filled by the Flow listener that ask installs, one entry per callback in call order. Each
     * test gets a new test instance, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();
    private Router rootRouter;
    private ViewManager viewManager;
    private ConfirmationDialogBuilder builder;

    @Before
    public void openScreen() {
        // The activity is only created here. The theme is set on the next line, before start and
        // before the main layout is inflated, so the inflated views and the dialogs built on this
        // activity resolve that theme.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        activity.setTheme(R.style.Theme_Belleto);
        controller.start().resume().visible();
        // Shared by the root router and the dialog component. The component reads it through a
        // supplier that returns this field, so both see the views inflated into it below.
        viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        rootRouter = new Router(new RouterInteractor<Router>(), viewManager, null);
        rootRouter.attach(m9.c_2.E1(), "", "", "", "");
        // One builder serves every ask call. Each call sets the listener, the information and the
        // tag again before asking it for a router.
        builder = new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(() -> viewManager));
    }

    /**
     * Builds a dialog router for the tag, attaches it under the root router and returns the dialog
     * that attaching shows. The cast assumes the latest shown dialog is an AppCompat AlertDialog.
     */
    private AlertDialog ask(String tag) {
        Router dialogRouter = builder
                .setListener(new Flow() {
                    // Confirming reaches onResume and cancelling reaches onPause, so a confirm
                    // followed by a cancel yields [confirmed, declined].
                    @Override public void onResume() { answers.add("confirmed"); }
                    @Override public void onPause() { answers.add("declined"); }
                })
                .setInformation(new ConfirmationDialogInformation.TextConfirmationInformation() {
                    @Override public CharSequence title(Resources resources) { return "Send 12.50 EUR?"; }
                    @Override public CharSequence description(Resources resources) { return "To Anna Berzina"; }
                    @Override public CharSequence confirmBtn(Resources resources) { return "Send"; }
                    @Override public CharSequence declineBtn(Resources resources) { return "Cancel"; }
                })
                .setTag(tag)
                .getRouter();
        // The tag set on the builder comes back as the title of the router's interactor, which is
        // a NamedFlow.
        assertEquals(tag, ((NamedFlow) dialogRouter.getInteractor()).getTitle());
        rootRouter.attachChild(dialogRouter);
        // Settling here means the dialog has been shown before the latest dialog is read on the
        // next line.
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmingResumesTheAskingFlowAndCancellingPausesIt() {
        AlertDialog dialog = ask("payment_confirmation");
        assertTrue(dialog.isShowing());
        // The message view shows the description, not the title.
        assertEquals("To Anna Berzina", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling after the click lets the listener's onResume run before the cancel below.
        settle();
        dialog.cancel();
        settle();

        // Order matters here: the positive click came first, then the cancel.
        assertEquals(List.of("confirmed", "declined"), answers);
    }

    @Test
    public void theNotifyUserScreenShowsOneDialogPerTagAndClosesItOnceAnswered() {
        // The screen's router is also its NotifyUserView, and the casts below rely on this.
        Router screen = new ConfirmationComponent(new ScreenComponentImpl.Builder(() -> viewManager)).getRouter();
        rootRouter.attachChild(screen);
        settle();
        // The input pairs the tag with a lambda that fills in the dialog builder's texts.
        ConfirmationInput input = new ConfirmationInput("biometric_login", dialogs -> dialogs.setInformation(
                new ConfirmationDialogInformation.TextConfirmationInformation() {
                    @Override public CharSequence title(Resources resources) { return "Use fingerprint?"; }
                    @Override public CharSequence description(Resources resources) { return "Log in faster next time"; }
                    @Override public CharSequence confirmBtn(Resources resources) { return "Yes"; }
                    @Override public CharSequence declineBtn(Resources resources) { return "No"; }
                }));

        // blockingGet waits for the NamedFlow of the shown dialog. Its title is the input's tag.
        NamedFlow shown = ((NotifyUserView) screen).observeNotifyUser(input).blockingGet();
        settle();
        assertEquals("biometric_login", shown.getTitle());
        // Asking again with the same tag while its dialog is open returns the same NamedFlow and
        // shows no second dialog.
        assertSame(shown, ((NotifyUserView) screen).observeNotifyUser(input).blockingGet());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Log in faster next time", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Answering closes the dialog that the screen opened.
        assertFalse(dialog.isShowing());
    }

    /**
     * Advances the main looper's clock by two seconds and runs the tasks posted or delayed up to
     * that point.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
