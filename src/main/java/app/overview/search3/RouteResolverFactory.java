/*
 * Produces OverviewSearchScreen objects for Dagger from three providers: a RouterInteractor of any
 * type argument, a ViewDetails and a ViewManager. get() resolves each once, in that order, and
 * forwards the values to newInstance, which calls the constructor. create() mirrors the
 * constructor for callers that use a static method.
 */
package app.overview.search3;

import dagger.internal.Factory;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteResolverFactory implements Factory<OverviewSearchScreen> {
  public final Provider<RouterInteractor<?>> dispatcherProvider;

  public final Provider<ViewDetails> statusProvider;

  public final Provider<ViewManager> clockProvider;

  // The constructor matches values to fields by position, not by name. Keep this parameter order
  // in step with create() and newInstance when editing.
  public RouteResolverFactory(Provider<RouterInteractor<?>> dispatcherProvider,
      Provider<ViewDetails> statusProvider, Provider<ViewManager> clockProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.statusProvider = statusProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OverviewSearchScreen get() {
    return newInstance(dispatcherProvider.get(), statusProvider.get(), clockProvider.get());
  }

  public static RouteResolverFactory create(Provider<RouterInteractor<?>> dispatcherProvider,
      Provider<ViewDetails> statusProvider, Provider<ViewManager> clockProvider) {
    return new RouteResolverFactory(dispatcherProvider, statusProvider, clockProvider);
  }

  public static OverviewSearchScreen newInstance(RouterInteractor<?> routerInteractor,
      ViewDetails viewDetails, ViewManager viewManager) {
    return new OverviewSearchScreen(routerInteractor, viewDetails, viewManager);
  }
}
