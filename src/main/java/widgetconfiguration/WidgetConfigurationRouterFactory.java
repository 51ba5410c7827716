/*
 * Builds WidgetConfigurationRouter objects from four providers: an ActivityExecutor, a router
 * interactor, view details and a view manager. get() resolves them on each call and forwards them
 * to newInstance in constructor order. create() and the constructor both just store the providers.
 */
package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationRouter;
import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.device2.ActivityExecutor;

import app.router.RouterInteractor;

public final class WidgetConfigurationRouterFactory implements Factory<WidgetConfigurationRouter> {
  /**
   * Despite its generic name, this provider supplies the ActivityExecutor that goes first into the
   * router.
   */
  public final javax.inject.Provider<ActivityExecutor> provider;

  /**
   * This one supplies the wildcard-typed RouterInteractor, not a plugin.
   */
  public final javax.inject.Provider<RouterInteractor<?>> pluginProvider;

  public final javax.inject.Provider<ViewDetails> viewDetailsProvider;

  public final javax.inject.Provider<ViewManager> viewManagerProvider;

  public WidgetConfigurationRouterFactory(javax.inject.Provider<ActivityExecutor> provider,
      javax.inject.Provider<RouterInteractor<?>> pluginProvider, javax.inject.Provider<ViewDetails> viewDetailsProvider,
      javax.inject.Provider<ViewManager> viewManagerProvider) {
    this.provider = provider;
    this.pluginProvider = pluginProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public WidgetConfigurationRouter get() {
    // Arguments are evaluated left to right, so the executor is resolved first. A failure in any
    // provider stops the later providers from being asked.
    return newInstance(provider.get(), pluginProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static WidgetConfigurationRouterFactory create(javax.inject.Provider<ActivityExecutor> provider,
      javax.inject.Provider<RouterInteractor<?>> pluginProvider, javax.inject.Provider<ViewDetails> viewDetailsProvider,
      javax.inject.Provider<ViewManager> viewManagerProvider) {
    return new WidgetConfigurationRouterFactory(provider, pluginProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * The order of the parameters must follow the WidgetConfigurationRouter constructor.
   */
  public static WidgetConfigurationRouter newInstance(ActivityExecutor executor,
      RouterInteractor<?> interactor, ViewDetails details, ViewManager manager) {
    return new WidgetConfigurationRouter(executor, interactor, details, manager);
  }
}
