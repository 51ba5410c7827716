package app.session4;

import a40.d_2;

import app.common.ViewManager;

import app.di.services.ServiceComponent;

import app.router.RouterInteractor;

import f50.a_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionHandlerFactory implements d_2<SessionEstablishedNode> {
  public final a_2<ServiceComponent> configProvider;

  public final a_2<Function1<ServiceComponent, Unit>> interceptorProvider;

  public final a_2<RouterInteractor<?>> dispatcherProvider;

  public final a_2<ViewManager> clockProvider;

  public SessionHandlerFactory(a_2<ServiceComponent> configProvider,
      a_2<Function1<ServiceComponent, Unit>> interceptorProvider,
      a_2<RouterInteractor<?>> dispatcherProvider, a_2<ViewManager> clockProvider) {
    this.configProvider = configProvider;
    this.interceptorProvider = interceptorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SessionEstablishedNode get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order on every call. No value is null-checked here.
    return newInstance(configProvider.get(), interceptorProvider.get(), dispatcherProvider.get(), clockProvider.get());
  }

  public static SessionHandlerFactory create(a_2<ServiceComponent> configProvider,
      a_2<Function1<ServiceComponent, Unit>> interceptorProvider,
      a_2<RouterInteractor<?>> dispatcherProvider, a_2<ViewManager> clockProvider) {
    return new SessionHandlerFactory(configProvider, interceptorProvider, dispatcherProvider, clockProvider);
  }

  public static SessionEstablishedNode newInstance(ServiceComponent servicesConfig,
      Function1<ServiceComponent, Unit> interceptor, RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new SessionEstablishedNode(servicesConfig, interceptor, routerInteractor, viewManager);
  }
}
