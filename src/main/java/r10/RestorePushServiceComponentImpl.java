/*
 * Creates the push-restoring node's router on demand. The builder holds providers from its parent
 * and the required listener, and build checks that the listener was set before making the
 * component. The component's build method creates the router on its first call and returns the
 * same one after. The interactor is memoized, and the router takes it together with the analytics
 * tracker and view manager, which are fetched when the router is first made.
 */
package r10;

import analytics.AnalyticsTracker;
import app.architect.Router;
import app.common.ViewManager;
import app.device3.NotificationHandler;
import app.di.storage.RestorePushServiceNode;
import app.factories.search.PushRepository;
import app.push.restore.RestorePushServiceInteractorFactory;
import app.push.restore.RouteProvider;
import app.router.StreamProvider;
import com.belleto.mobile.business.push.restore.RestorePushServiceInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import functional.util.QueryResult;
import io.reactivex.Single;
import javax.inject.Provider;
import prilaren.PluginHost;

/**
 * The logged-in push-service restoring node's component ({@link RestorePushServiceComponent}),
 * written by hand in the form of Dagger's generated subcomponents: RestorePushServiceInteractorImpl
 * orders push again at the bank (a new push key) and, when the bank can't be reached, turns push off
 * and tells the user through a system notification (RestorePushServiceNotifier's); its node, with no
 * view, reports a failed activation to the analytics.
 */
public final class RestorePushServiceComponentImpl implements RestorePushServiceComponent {
  private final Provider<RestorePushServiceInteractorImpl> interactorProvider;

  private final Provider<RestorePushServiceNode> routerProvider;

  private RestorePushServiceComponentImpl(Builder builder) {
    // Copied into a local so the lambda below captures this value. A later listener call on the
    // builder leaves this component unchanged.
    PluginHost listener = builder.listener;
    // The repository, notification handler, route provider and activation stream are passed as
    // providers, not values. DoubleCheck makes the factory's result once and caches it.
    this.interactorProvider = DoubleCheck.provider(RestorePushServiceInteractorFactory.create(
        builder.pushRepository, builder.notificationHandler, builder.notifier, builder.activatePushService,
        () -> listener));
    // Memoized, so repeated build calls return one router. The interactor it gets is the same
    // cached instance.
    this.routerProvider = DoubleCheck.provider(() -> app.di.storage.RepositoryFactory.newInstance(
        builder.analyticsTracker.get(), interactorProvider.get(), builder.viewManager.get()));
  }

  @Override
  public Router build() {
    return routerProvider.get();
  }

  public static final class Builder implements RestorePushServiceComponent.Builder {
    private final Provider<PushRepository> pushRepository;

    private final Provider<NotificationHandler> notificationHandler;

    private final Provider<RouteProvider> notifier;

    private final Provider<StreamProvider<Single<QueryResult>>> activatePushService;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<ViewManager> viewManager;

    private PluginHost listener;

    public Builder(Provider<PushRepository> pushRepository, Provider<NotificationHandler> notificationHandler,
        Provider<RouteProvider> notifier, Provider<StreamProvider<Single<QueryResult>>> activatePushService,
        Provider<AnalyticsTracker> analyticsTracker, Provider<ViewManager> viewManager) {
      this.pushRepository = pushRepository;
      this.notificationHandler = notificationHandler;
      this.notifier = notifier;
      this.activatePushService = activatePushService;
      this.analyticsTracker = analyticsTracker;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(PluginHost listener) {
      // Throws NullPointerException on null.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public RestorePushServiceComponent build() {
      // Throws IllegalStateException when listener was not set.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new RestorePushServiceComponentImpl(this);
    }
  }
}
