/*
 * Wires a message center access node and presenter to fake customer and flow sources under
 * Robolectric, then checks the toolbar action's label, its unread badge and what a tap does. The
 * fake CustomerSource records each load and read in `calls`, serves the `unread` subject as the
 * count and, once the read runs, pushes 0 into it. The fake flow source only records the flow
 * inputs it is given in `flows`. The test sets the main-thread scheduler to trampoline before
 * building anything, and the @After method clears it again.
 */
package messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import app.architect.MainThreadSchedulers;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.customer.lookup.CustomerSource;
import app.factories.core3.SelectedCustomer;
import app.factories.messagecenter.MessageCenterAccessInteractorFactory;
import app.flow2.FlowExecutionRequest;
import app.flow2.FlowExecutionSource;
import app.flow2.FlowInput;
import app.ibank.jump.JumpToIbankFlowInput;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import com.belleto.mobile.app.messagecenter.access.MessageCenterAccessLayout;
import com.belleto.mobile.business.customer.CustomerType;
import com.belleto.mobile.business.messagecenter.access.MessageCenterAccessInteractorImpl;
import functional.util.QueryResult;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message center's toolbar action: it shows the selected customer's unread count, and a tap
 * opens the internet bank's notifications of that kind of customer and marks them read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageCenterAccessTest {

    /**
     * Load and read calls in the order they ran; the assertions compare the whole list, so an
     * extra or repeated load would fail them.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Every flow input the node executes; the tap must add exactly one.
     */
    private final List<FlowInput> flows = new ArrayList<>();
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so the badge gets 3 at
     * once without any emission from the test; the read action later pushes 0, which hides the
     * badge.
     */
    private final BehaviorSubject<Integer> unread = BehaviorSubject.createDefault(3);

    /**
     * Runs after each test, so the scheduler override does not leak into later tests in the same
     * JVM.
     */
    @After
    public void reset() {
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    @Test
    public void theUnreadCountShowsAndATapOpensTheCustomersNotifications() {
        // Trampoline runs main-thread work synchronously on the calling thread, so results are in
        // place right after start and attach, before the assertions read them.
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);

        CustomerSource source = new CustomerSource() {
            @Override public Single<QueryResult> loadCustomer(String customerId) {
                // Recorded so the test can check that only a single load of c1 happens before the
                // tap.
                calls.add("load " + customerId);
                return Single.just(QueryResult.QuerySuccess.INSTANCE);
            }
            @Override public b40.b_2 observeAccount(String customerId) {
                // Completable.fromAction defers the action, so nothing is recorded and the count
                // stays at 3 until something subscribes, which the tap causes.
                return b40.b_2.from(Completable.fromAction(() -> { calls.add("read " + customerId); unread.onNext(0); }));
            }
            // The same subject serves every customer id.
            @Override public Observable<Integer> loadCount(String customerId) { return unread; }
        };
        FlowExecutionSource<RootInteractor> flowSource = new FlowExecutionSource<RootInteractor>() {
            @Override public void execute(FlowInput input) { flows.add(input); }
            // Never emits, so no flow request reaches the root; execute only records its input.
            @Override public Observable<FlowExecutionRequest<RootInteractor>> getExecution() { return Observable.never(); }
        };
        // A PRIVATE customer with id c1: the "load c1" entries and the private notifications path
        // asserted below both come from this customer.
        MessageCenterAccessInteractorImpl interactor = MessageCenterAccessInteractorFactory.newInstance(
                new SelectedCustomer("c1", "Ann", CustomerType.PRIVATE), source);
        MessageCenterAccessNode node = new MessageCenterAccessNode(flowSource, interactor,
                new ViewDetails.FrameLayoutViewFactory(Collections.emptyMap(), Collections::emptySet), viewManager);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        // Attaches the root router with empty strings before the node is added as its child;
        // idling the main looper then runs anything those steps posted.
        root.attach(m9.c_2.E1(), "", "", "", "");
        root.attachChild(node);
        shadowOf(Looper.getMainLooper()).idle();

        // The toolbar is given R.id.toolbar, and the menu item is later looked up on this
        // toolbar's menu, so the view attached to `screen` has to place the message center action
        // there.
        FrameLayout screen = new FrameLayout(activity);
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setId(R.id.toolbar);
        screen.addView(toolbar);
        activity.setContentView(screen);
        MessageCenterAccessView view = new MessageCenterAccessView();
        view.attach(screen);
        MessageCenterAccessPresenter presenter = new MessageCenterAccessPresenter(interactor);
        // By the assertion on `calls` below, start and attach together cause exactly one load of
        // c1.
        presenter.start();
        presenter.attach(view);

        MenuItem item = toolbar.getMenu().findItem(R.id.menu_action_message_center);
        MessageCenterAccessLayout action = (MessageCenterAccessLayout) item.getActionView();
        assertEquals(activity.getString(R.string.menu_action_message_center), action.getContentDescription().toString());
        assertEquals(List.of("load c1"), calls);
        // The badge is the action layout's child at index 1; it shows the subject's initial 3.
        assertEquals("3", badgeText(action));

        action.performClick();
        // Idling after the click runs posted work, so afterwards the read has been recorded, one
        // jump flow has been requested and 0 from the subject has hidden the badge.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("load c1", "read c1"), calls);
        assertEquals(1, flows.size());
        assertEquals("private/home/important/communication/notifications",
                ((JumpToIbankFlowInput) flows.get(0)).getUrl().getPath());
        assertEquals(android.view.View.GONE, action.getChildAt(1).getVisibility());
    }

    /**
     * Reads the text of child 1, the badge TextView, whether or not it is visible.
     */
    private static String badgeText(MessageCenterAccessLayout action) {
        return ((android.widget.TextView) action.getChildAt(1)).getText().toString();
    }
}
