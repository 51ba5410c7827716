/*
 * Builds ForceInformRouter objects from six collaborators: the Android Application, an
 * ActivityExecutor, a DeviceRepository, a RouterInteractor, ViewDetails and a ViewManager. The
 * factory stores the six providers and resolves none of them until get(). get() fetches every
 * dependency and passes them through newInstance to the router's constructor in declaration order.
 * create is a static shortcut for the constructor, with the same parameter order.
 */
package app.wiring.network2;

import dagger.internal.Factory;
import android.app.Application;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.device3.DeviceRepository;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<ForceInformRouter> {
  public final Provider<Application> applicationProvider;

  public final Provider<ActivityExecutor> activityExecutorProvider;

  public final Provider<DeviceRepository> deviceRepositoryProvider;

  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public NetworkClientFactory(Provider<Application> applicationProvider,
      Provider<ActivityExecutor> activityExecutorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.activityExecutorProvider = activityExecutorProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public ForceInformRouter get() {
    // Providers are queried left to right, starting with the Application. An exception from any of
    // them aborts the call before the later providers run and before a router is constructed.
    return newInstance(applicationProvider.get(), activityExecutorProvider.get(), deviceRepositoryProvider.get(), routerInteractorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static NetworkClientFactory create(Provider<Application> applicationProvider,
      Provider<ActivityExecutor> activityExecutorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new NetworkClientFactory(applicationProvider, activityExecutorProvider, deviceRepositoryProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * Lets code that already holds all six objects build a router without going through providers.
   * The arguments reach the ForceInformRouter constructor positionally and unchanged.
   */
  public static ForceInformRouter newInstance(Application application,
      ActivityExecutor activityExecutor, DeviceRepository deviceRepository,
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails,
      ViewManager viewManager) {
    return new ForceInformRouter(application, activityExecutor, deviceRepository, routerInteractor, viewDetails, viewManager);
  }
}
