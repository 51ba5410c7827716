/*
 * Opens the QR code screen under a root router in a resumed, visible activity, then checks what it
 * shows and how it closes. Back clicks come from a subject passed into the component, and the
 * close is observed through the listener, which appends to a list. Because the image appears
 * asynchronously, the test polls the main looper with a time limit before asserting on it.
 */
package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.di.auth.QrCodeGenerator;
import app.router.RouterInteractor;
import component.ComponentBuilderImpl;
import io.reactivex.subjects.PublishSubject;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The QR code of a payment request, as QrCodeBuilder opens it over its component: the screen shows
 * the code drawn from the request's contents and its texts, and going back closes it through the
 * screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrCodeScreenTest {

    @Test
    public void showsTheCodeOfTheRequestAndClosesOnBack() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        // The theme is set after create but before the screen's views are inflated.
        activity.setTheme(R.style.Theme_Belleto);
        controller.start().resume().visible();
        ViewManager viewManager = new ViewManager();
        ViewGroup root = ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router rootRouter = new Router(new RouterInteractor<Router>(), viewManager, null);
        rootRouter.attach(m9.c_2.E1(), "", "", "", "");
        PublishSubject<Unit> backClicks = PublishSubject.create();
        List<String> closed = new ArrayList<>();

        // The four text providers each ignore their resources argument. The title shows the third
        // provider's amount text and the instruction shows the second's, as the asserts below
        // check.
        Router qrCode = new QrCodeBuilder(new ComponentBuilderImpl.Builder(
                () -> viewManager, QrCodeGenerator::new, () -> backClicks))
                .setListener(() -> closed.add("closed"))
                .setContents("LV80BANK0000435195001|Anna Berzina|12.50|EUR")
                .setViewDetails(new QrCodeViewDetails(res -> "Payment request", res -> "Scan to pay",
                        res -> "12.50 EUR", res -> "Anna Berzina", null, null))
                .getRouter();
        rootRouter.attachChild(qrCode);
        ImageView image = root.findViewById(R.id.image);
        // the code is encoded on a background scheduler: idle the main looper until it is shown
        for (long end = System.currentTimeMillis() + 10_000;
                image.getDrawable() == null && System.currentTimeMillis() < end; ) {
            settle();
            image = root.findViewById(R.id.image);
        }
        assertNotNull(image.getDrawable());
        assertEquals("12.50 EUR", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("Scan to pay", ((TextView) root.findViewById(R.id.instruction)).getText().toString());

        // A single back click must reach the listener exactly once, recorded as "closed".
        backClicks.onNext(Unit.INSTANCE);
        settle();
        assertEquals(List.of("closed"), closed);
    }

    /**
     * Runs the main-looper tasks due within the next two seconds of looper time, covering delayed
     * posts as well as immediate ones.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
