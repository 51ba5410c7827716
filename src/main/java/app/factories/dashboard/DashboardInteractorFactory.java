/*
 * Supplies WidgetUpdateNode instances built from a RouterInteractor with any type argument and a
 * ViewManager, both resolved from their providers on each get call.
 */
package app.factories.dashboard;

import app.common.ViewManager;

import app.router.RouterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardInteractorFactory implements Factory<WidgetUpdateNode> {
  /**
   * The wildcard lets any RouterInteractor binding satisfy this dependency; its type argument is
   * not checked here.
   */
  public final Provider<RouterInteractor<?>> processorProvider;

  public final Provider<ViewManager> gatewayProvider;

  public DashboardInteractorFactory(Provider<RouterInteractor<?>> processorProvider,
      Provider<ViewManager> gatewayProvider) {
    this.processorProvider = processorProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static DashboardInteractorFactory create(Provider<RouterInteractor<?>> processorProvider,
      Provider<ViewManager> gatewayProvider) {
    return new DashboardInteractorFactory(processorProvider, gatewayProvider);
  }

  /**
   * Arguments go to WidgetUpdateNode in the same order, router first and ViewManager second.
   */
  public static WidgetUpdateNode newInstance(RouterInteractor<?> processor, ViewManager gateway) {
    return new WidgetUpdateNode(processor, gateway);
  }

  @Override
  public WidgetUpdateNode get() {
    return newInstance(processorProvider.get(), gatewayProvider.get());
  }
}
