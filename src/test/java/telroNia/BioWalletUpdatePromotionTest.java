package telroNia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.architect.MainThreadSchedulers;
import app.factories.ViewIds;
import app.wallet.promotion.BiometricsView;
import b40.w_2;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The biometric promotion screen (BioWalletUpdatePromotion): its action shows only where biometrics are available,
 * the action hides the prompt and going back shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BioWalletUpdatePromotionTest {

    /**
     * Prompt calls in order, each "show" or "hide".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Stands in for back presses; the view receives it at construction.
     */
    private final PublishSubject<Unit> back = PublishSubject.create();

    @After
    public void reset() {
        // Clears the static scheduler override so it does not carry into other tests.
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    private FrameLayout screen(Activity activity) {
        // The AppCompat theme is applied before the Toolbar is created.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        FrameLayout root = new FrameLayout(activity);
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setId(ViewIds.toolbar);
        TextView message = new TextView(activity);
        message.setId(ViewIds.action_message);
        Button action = new Button(activity);
        action.setId(ViewIds.action_btn);
        root.addView(toolbar);
        root.addView(message);
        root.addView(action);
        activity.setContentView(root);
        return root;
    }

    private BioWalletUpdatePromotionPresenter presenter(boolean available) {
        return new BioWalletUpdatePromotionPresenter(new BiometricsView() {
            @Override public w_2<Boolean> isBiometricsAvailable() { return w_2.from(Single.just(available)); }
            @Override public void showBiometricsPrompt() { calls.add("show"); }
            @Override public void hideBiometricsPrompt() { calls.add("hide"); }
        });
    }

    @Test
    public void theActionShowsWhereBiometricsAreAvailableAndEachWayOutReachesThePrompt() {
        // Set before the presenter starts, so the availability single delivers synchronously.
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = screen(activity);
        BioWalletUpdatePromotionViewImpl view = new BioWalletUpdatePromotionViewImpl(back);
        view.attach(root);
        BioWalletUpdatePromotionPresenter presenter = presenter(true);
        // The presenter starts before the view is attached; with availability true, both the
        // button and the message end up visible.
        presenter.start();
        presenter.attach(view);

        assertEquals(View.VISIBLE, root.findViewById(ViewIds.action_btn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.action_message).getVisibility());

        // The click logs "hide" and the back emission logs "show", giving the order checked below.
        root.findViewById(ViewIds.action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        back.onNext(Unit.INSTANCE);
        assertEquals(List.of("hide", "show"), calls);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
