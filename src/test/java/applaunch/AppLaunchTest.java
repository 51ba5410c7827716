/*
 * Builds the app launch node through PaymentFactory over a dashboard component whose navigator,
 * device, notification and lifecycle dependencies are proxy fakes. It attaches the node under a
 * bare root router, then drains the main looper so the attach work runs before any assertion. The
 * fields completed and visible are the state the tests share with the node: the node's listener
 * counts completions into completed, and the fake lifecycle reads visible on each isVisible call,
 * so a test must set visible before calling launch. launch returns the AppNavigator, and the test
 * hands it the started intent, after which it expects exactly one completion.
 */
package applaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.architect.Router;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.device3.NotificationData;
import app.device3.NotificationHandler;
import app.lockscreen.AppNavigator;
import app.router.RouterInteractor;
import com.belleto.mobile.app.MainActivity;
import dashboard.DashboardComponentImpl;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Launching the app from the background (the app launch node, as AppLaunchNodeBuilder builds it):
 * while no activity is visible the node starts MainActivity in a new task, and the launch completes
 * only once the activity comes to the foreground; with a visible activity it completes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLaunchTest {

    /**
     * Incremented by the launch node's listener. It stays 0 until the launch completes, and both
     * tests expect it to end at exactly 1.
     */
    private int completed;
    /**
     * Read by the fake LifecycleSource on every isVisible call, so its value at the moment the
     * node asks is what counts. It is false unless a test sets it.
     */
    private boolean visible;

    /**
     * Default interface methods run their own bodies through InvocationHandler.invokeDefault, and
     * abstract ones go to answers. An answer of null for a method with a primitive return type
     * makes the proxy throw NullPointerException, so answers must give real values for those
     * methods.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, InvocationHandler answers) {
        return (T) Proxy.newProxyInstance(AppLaunchTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : answers.invoke(proxy, method, args));
    }

    private AppNavigator launch() {
        ViewManager viewManager = new ViewManager();
        // Only isVisible gets a real answer. Every other lifecycle call returns null.
        LifecycleSource lifecycle = fake(LifecycleSource.class, (p, m, a) -> m.getName().equals("isVisible") ? visible : null);
        AppNavigator navigator = new AppNavigator(RuntimeEnvironment.getApplication(), lifecycle, Collections.emptySet());
        // isRooted answers false, a primitive the proxy can return. Other device calls give null.
        DeviceRepository device = fake(DeviceRepository.class, (p, m, a) -> m.getName().equals("isRooted") ? false : null);
        NotificationHandler notifications = fake(NotificationHandler.class, (p, m, a) -> null);
        NotificationData fallback = fake(NotificationData.class, (p, m, a) -> null);
        // Each dependency goes in as a supplier lambda, so every call to it yields the same fake
        // made above. The listener counts every completion into the field.
        Router node = PaymentFactory.newInstance(new DashboardComponentImpl.Builder(() -> navigator, () -> device,
                        () -> notifications, () -> lifecycle, () -> viewManager))
                .setListener(() -> completed++)
                .setFallbackNotification(fallback)
                .setFallbackEnabled(true)
                .getRouter();
        // The root is attached first and the node is then added as its child, both sharing one
        // ViewManager.
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        root.attachChild(node);
        // Without idling, any work posted to the main looper during the attach would not have run
        // yet, and the started intent or the completion could be missing when the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return navigator;
    }

    @Test
    public void fromTheBackgroundTheAppIsStartedAndTheLaunchCompletesInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        AppNavigator navigator = launch();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masking keeps other flags on the intent out of the comparison: only NEW_TASK has to be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(0, completed);

        // Handing the same intent twice checks that a second arrival does not count as another
        // completion.
        navigator.handleIntent(started);
        navigator.handleIntent(started);
        assertEquals(1, completed);
    }

    @Test
    public void withAVisibleActivityTheLaunchCompletesAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before launch so that the node's first visibility check already sees a visible
        // activity.
        visible = true;
        launch();

        assertEquals(1, completed);
        // No activity was started on this path, so the started-activity queue is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
