package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationRouter;
import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.device2.ActivityExecutor;

import app.router.RouterInteractor;

/**
 * Supplies WidgetConfigurationRouter objects from four providers. A new router is built on every
 * get() call.
 */
public final class WidgetConfigurationRouterFactory implements d_2<WidgetConfigurationRouter> {
  public final f50.a_2<ActivityExecutor> provider;

  public final f50.a_2<RouterInteractor<?>> pluginProvider;

  public final f50.a_2<ViewDetails> viewDetailsProvider;

  public final f50.a_2<ViewManager> viewManagerProvider;

  public WidgetConfigurationRouterFactory(f50.a_2<ActivityExecutor> provider,
      f50.a_2<RouterInteractor<?>> pluginProvider, f50.a_2<ViewDetails> viewDetailsProvider,
      f50.a_2<ViewManager> viewManagerProvider) {
    this.provider = provider;
    this.pluginProvider = pluginProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public WidgetConfigurationRouter get() {
    // Each provider is asked once, in field order, and the values are passed by position. The four
    // types differ, so a misordered argument will not compile.
    return newInstance(provider.get(), pluginProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static WidgetConfigurationRouterFactory create(f50.a_2<ActivityExecutor> provider,
      f50.a_2<RouterInteractor<?>> pluginProvider, f50.a_2<ViewDetails> viewDetailsProvider,
      f50.a_2<ViewManager> viewManagerProvider) {
    return new WidgetConfigurationRouterFactory(provider, pluginProvider, viewDetailsProvider, viewManagerProvider);
  }

  public static WidgetConfigurationRouter newInstance(ActivityExecutor executor,
      RouterInteractor<?> interactor, ViewDetails details, ViewManager manager) {
    return new WidgetConfigurationRouter(executor, interactor, details, manager);
  }
}
