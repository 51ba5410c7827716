package pushonboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsTracker;
import android.app.Activity;
import android.os.Looper;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.factories.search.PushRepository;
import app.inject.onboarding.StoreComponentImpl;
import app.onboarding3.PaymentSetupView;
import app.router.RouterInteractor;
import app.router.StreamProvider;
import app.wiring.account.PushOnboardingBuilder;
import app.wiring.cache.OnboardingErrorNodeBuilder;
import b40.b_2;
import b40.w_2;
import functional.util.QueryResult;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The push onboarding step as PushOnboardingBuilder builds it: its switch starts on; when the
 * onboarding finishes, an on switch activates the push service and an off switch stores it as
 * disabled, and either way the step reports itself done to the onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushOnboardingTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Completing this subject signals that the onboarding is finishing. It is handed out by
     * observeFinishRequest, so it is fired only after the step is attached.
     */
    private final SingleSubject<Unit> finish = SingleSubject.create();
    private Activity activity;

    /**
     * Only setPushServiceState may be called; it logs its first argument and completes at once.
     */
    private final PushRepository push = (PushRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PushRepository.class}, (proxy, method, args) -> {
                assertEquals("setPushServiceState", method.getName());
                events.add("stored " + args[0]);
                return b_2.from(Completable.complete());
            });

    /**
     * Any method not listed fails the test, which limits the step's use of the onboarding stream
     * to these three. App services report enabled, and setPaymentAppId logs the id it is given and
     * returns null as a void call.
     */
    private final PaymentSetupView onboarding = (PaymentSetupView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PaymentSetupView.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "observeFinishRequest": return finish;
                    case "observeIsAppServicesEnabled": return Observable.just(true);
                    case "setPaymentAppId": events.add("done " + args[0]); return null;
                    default: throw new AssertionError(method.getName());
                }
            });

    private void showStep() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The onboarding screen the step shows in.
        Router onboardingScreen = new Router(new RouterInteractor<Router>(), viewManager,
                ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_onboarding, Priority.NORMAL,
                        Collections.<Class<?>, PresenterFactory>emptyMap(), Collections::<ViewListener>emptySet));
        // The onboarding screen is attached and the looper idled before the step is attached, so
        // the step's view has a parent layout to go into.
        root.attachChild(onboardingScreen);
        shadowOf(Looper.getMainLooper()).idle();
        PublishSubject<Unit> backPresses = PublishSubject.create();
        // Logs each time the step asks for the activation stream and answers success immediately;
        // with the switch off, the expected log holds no such entry.
        StreamProvider<w_2<QueryResult>> activation = new StreamProvider<>() {
            @Override public w_2<QueryResult> invoke() {
                events.add("activated");
                return w_2.from(Single.just(QueryResult.QuerySuccess.INSTANCE));
            }
        };
        // Every tracker call returns null; analytics calls are accepted but not checked.
        AnalyticsTracker tracker = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AnalyticsTracker.class}, (proxy, method, args) -> null);
        // The error node's builder gets its own back-press subject, which this test never emits
        // on.
        Router step = new PushOnboardingBuilder(new PushOnboardingComponentImpl.Builder(() -> push,
                () -> activation, () -> tracker,
                () -> new OnboardingErrorNodeBuilder(new StoreComponentImpl.Builder(() -> viewManager, () -> backPresses)),
                () -> viewManager))
                .withOnboardingStream(onboarding)
                .getRouter();
        onboardingScreen.attachChild(step);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOnSwitchActivatesThePushServiceWhenTheOnboardingFinishes() {
        showStep();

        // With the switch left on, finishing runs the activation, then the step reports
        // feature_push as done.
        finish.onSuccess(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("activated", "done feature_push"), events);
    }

    @Test
    public void anOffSwitchStoresThePushServiceAsDisabled() {
        showStep();
        // One click turns the switch off, since it starts on; the idle lets the change reach the
        // step before the finish fires.
        activity.findViewById(R.id.onboarding_push_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        finish.onSuccess(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        // DISABLED is stored instead of the activation running, and the step still reports itself
        // done.
        assertEquals(List.of("stored DISABLED", "done feature_push"), events);
    }
}
