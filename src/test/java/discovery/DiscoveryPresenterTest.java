/*
 * Drives DiscoveryPresenter on plain JUnit with RxJava's schedulers replaced. Computation time
 * comes from a TestScheduler that the test advances by hand, and main-thread work runs at once on
 * the calling thread. Requests and acknowledgements are fed in through subjects. A stub view
 * records the rendered states, and a stub interactor records the dismissed features.
 */
package discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import app.architect.MainThreadSchedulers;
import app.common.ViewListener;
import app.discovery2.FeatureDiscoveryInteractor;
import app.discovery2.FeatureDiscoveryRequest;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

/**
 * The feature discovery overlay: a request is shown after its delay, an acknowledgement of another
 * feature leaves it shown, and its own acknowledgement clears it and dismisses the feature.
 */
public class DiscoveryPresenterTest {

    /**
     * Stands in for the computation scheduler, so delayed work waits until advanceTimeBy moves the
     * clock.
     */
    private final TestScheduler time = new TestScheduler();
    private final PublishSubject<FeatureDiscoveryRequest> requests = PublishSubject.create();
    private final PublishSubject<String> acknowledgements = PublishSubject.create();
    private final List<String> dismissed = new ArrayList<>();
    private final List<DiscoveryViewState> rendered = new ArrayList<>();

    /**
     * Records every rendered state. Its other view calls do nothing.
     */
    private class Overlay implements DiscoveryView, ViewListener {
        @Override public Observable<String> observeDiscoveryAcknowledgements() { return acknowledgements; }
        @Override public void accept(DiscoveryViewState value) { rendered.add(value); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    /**
     * Both replacements are static, so they are undone after each test to keep them from leaking
     * into other tests.
     */
    @After
    public void reset() {
        RxJavaPlugins.reset();
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    @Test
    public void aRequestIsShownAndOnlyItsOwnAcknowledgementClearsIt() {
        // Set before the presenter is built and started, so the computation work it schedules runs
        // on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        DiscoveryPresenter presenter = new DiscoveryPresenter(new FeatureDiscoveryInteractor() {
            @Override public Observable<FeatureDiscoveryRequest> observeRequests() { return requests; }
            @Override public void dismissFeature(String featureKey) { dismissed.add(featureKey); }
        });
        presenter.start();
        presenter.attach(new Overlay());

        FeatureDiscoveryRequest cards = new FeatureDiscoveryRequest("cards", 7, null, null);
        requests.onNext(cards);
        // Nothing is rendered until the test clock moves on. After 700 ms the request is the last
        // rendered state.
        assertEquals(0, rendered.size());
        time.advanceTimeBy(700, TimeUnit.MILLISECONDS);
        assertEquals(cards, rendered.get(rendered.size() - 1).getRequest());

        // Another feature's acknowledgement still goes to dismissFeature, but it leaves the shown
        // request in place.
        acknowledgements.onNext("payments");
        assertEquals(cards, rendered.get(rendered.size() - 1).getRequest());

        acknowledgements.onNext("cards");
        assertNull(rendered.get(rendered.size() - 1).getRequest());
        // Both keys reach dismissFeature in the order they were acknowledged.
        assertEquals(List.of("payments", "cards"), dismissed);
    }
}
