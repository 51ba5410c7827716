/*
 * Builds an AppLaunchNode from five injected providers and three values set on the builder:
 * setRepository stores the listener, setRouter the notification data, and setEnabled the flag.
 * build checks all three before the private constructor wires them. The launch interactor and the
 * node are each memoized, so getState always returns one node that holds the one interactor.
 */
package dashboard;

import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.device3.NotificationData;
import app.device3.NotificationHandler;
import app.launch.ActionView;
import app.launch.LaunchAppInteractorFactory;
import applaunch.AppLaunchNode;
import applaunch.GatewayFactory;
import com.belleto.mobile.business.launch.LaunchAppInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * The app launch node's component (AppLaunchNodeBuilder), written in the form of Dagger's generated
 * subcomponents: one launch interactor (the device, the system notifications, the activity
 * lifecycle, the listener and the fallback notification) and one AppLaunchNode that brings the
 * activity to the foreground when the fallback is enabled.
 */
public final class DashboardComponentImpl implements DashboardComponent {
  private final Provider<LaunchAppInteractorImpl> interactorProvider;

  private final Provider<AppLaunchNode> nodeProvider;

  private DashboardComponentImpl(Builder parent, ActionView listener,
      NotificationData notificationData, boolean enabled) {
    // The parent's providers are passed straight through, so the factory fetches the device
    // repository, notification handler and lifecycle source itself; the listener and notification
    // data become constant providers.
    this.interactorProvider = DoubleCheck.provider(LaunchAppInteractorFactory.create(
        parent.deviceRepositoryProvider, parent.notificationHandlerProvider,
        parent.lifecycleSourceProvider, InstanceFactory.create(listener),
        InstanceFactory.create(notificationData)));
    // The enabled flag is fixed at build time as a constant provider, and the node reaches the
    // memoized interactor through a method reference, so the node and any other caller share one
    // interactor.
    this.nodeProvider = DoubleCheck.provider(GatewayFactory.create(
        parent.activityExecutorProvider, InstanceFactory.create(enabled),
        interactorProvider::get, parent.viewManagerProvider));
  }

  @Override
  public AppLaunchNode getState() {
    return nodeProvider.get();
  }

  public static final class Builder implements DashboardComponent.Builder {
    private final Provider<ActivityExecutor> activityExecutorProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<NotificationHandler> notificationHandlerProvider;

    private final Provider<LifecycleSource> lifecycleSourceProvider;

    private final Provider<ViewManager> viewManagerProvider;

    private ActionView listener;

    private NotificationData notificationData;

    /**
     * Boxed so that build can detect a missing setEnabled call; a false flag still counts as set.
     */
    private Boolean enabled;

    public Builder(Provider<ActivityExecutor> activityExecutorProvider,
        Provider<DeviceRepository> deviceRepositoryProvider,
        Provider<NotificationHandler> notificationHandlerProvider,
        Provider<LifecycleSource> lifecycleSourceProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.activityExecutorProvider = activityExecutorProvider;
      this.deviceRepositoryProvider = deviceRepositoryProvider;
      this.notificationHandlerProvider = notificationHandlerProvider;
      this.lifecycleSourceProvider = lifecycleSourceProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public Builder setRepository(ActionView repository) {
      // The value stored here becomes the listener given to the launch interactor; a null argument
      // throws NullPointerException at once.
      this.listener = dagger.internal.Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder setRouter(NotificationData notificationData) {
      // Supplies the notification data for the interactor; null is rejected at once.
      this.notificationData = dagger.internal.Preconditions.checkNotNull(notificationData);
      return this;
    }

    @Override
    public DashboardComponent build() {
      // Any of the three left unset makes build throw IllegalStateException naming its type,
      // before a component is created.
      dagger.internal.Preconditions.checkBuilderRequirement(listener, ActionView.class);
      dagger.internal.Preconditions.checkBuilderRequirement(notificationData, NotificationData.class);
      dagger.internal.Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      return new DashboardComponentImpl(this, listener, notificationData, enabled);
    }
  }
}
