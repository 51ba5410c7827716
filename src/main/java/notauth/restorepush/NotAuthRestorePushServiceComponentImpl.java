package notauth.restorepush;

import app.architect.Router;
import app.common.ViewManager;
import app.device3.NotificationHandler;
import app.factories.search.PushRepository;
import app.presentation.NotAuthRestorePushServiceInteractorFactory;
import app.push.restore.RouteProvider;
import dagger.internal.Preconditions;
import notauth.NotAuthComponent;
import prilaren.PluginHost;

/**
 * The not-logged-in push-service restoring node's component ({@link NotAuthComponent}), written by
 * hand in the form of Dagger's generated subcomponents: with no session to order push with,
 * NotAuthRestorePushServiceInteractorImpl turns push off and tells the user through a system
 * notification (RestorePushServiceNotifier's), whose tap asks for a login; its node has no view.
 */
public final class NotAuthRestorePushServiceComponentImpl implements NotAuthComponent {
  private final Router router;

  private NotAuthRestorePushServiceComponentImpl(Builder builder) {
    this.router = SessionFactory.newInstance(NotAuthRestorePushServiceInteractorFactory.newInstance(
        builder.pushRepository.get(), builder.notificationHandler.get(), builder.notifier.get(),
        builder.listener), builder.viewManager.get());
  }

  @Override
  public Router build() {
    return router;
  }

  public static final class Builder implements NotAuthComponent.Builder {
    private final javax.inject.Provider<PushRepository> pushRepository;

    private final javax.inject.Provider<NotificationHandler> notificationHandler;

    private final javax.inject.Provider<RouteProvider> notifier;

    private final javax.inject.Provider<ViewManager> viewManager;

    private PluginHost listener;

    public Builder(javax.inject.Provider<PushRepository> pushRepository, javax.inject.Provider<NotificationHandler> notificationHandler,
        javax.inject.Provider<RouteProvider> notifier, javax.inject.Provider<ViewManager> viewManager) {
      this.pushRepository = pushRepository;
      this.notificationHandler = notificationHandler;
      this.notifier = notifier;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(PluginHost listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public NotAuthComponent build() {
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new NotAuthRestorePushServiceComponentImpl(this);
    }
  }
}
