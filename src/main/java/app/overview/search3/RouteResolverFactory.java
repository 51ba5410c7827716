package app.overview.search3;

import a40.d_2;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteResolverFactory implements d_2<OverviewSearchScreen> {
  public final a_2<RouterInteractor<?>> dispatcherProvider;

  public final a_2<ViewDetails> statusProvider;

  public final a_2<ViewManager> clockProvider;

  public RouteResolverFactory(a_2<RouterInteractor<?>> dispatcherProvider,
      a_2<ViewDetails> statusProvider, a_2<ViewManager> clockProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.statusProvider = statusProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OverviewSearchScreen get() {
    return newInstance(dispatcherProvider.get(), statusProvider.get(), clockProvider.get());
  }

  public static RouteResolverFactory create(a_2<RouterInteractor<?>> dispatcherProvider,
      a_2<ViewDetails> statusProvider, a_2<ViewManager> clockProvider) {
    return new RouteResolverFactory(dispatcherProvider, statusProvider, clockProvider);
  }

  public static OverviewSearchScreen newInstance(RouterInteractor<?> routerInteractor,
      ViewDetails viewDetails, ViewManager viewManager) {
    return new OverviewSearchScreen(routerInteractor, viewDetails, viewManager);
  }
}
