/*
 * Creates SessionEstablishedNode objects for Dagger from four providers: a ServiceComponent, a
 * Function1 from ServiceComponent to Unit, a RouterInteractor and a ViewManager. get() resolves
 * them in that order and forwards the values to newInstance, which calls the node's constructor.
 */
package app.session4;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.di.services.ServiceComponent;

import app.router.RouterInteractor;

import javax.inject.Provider;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionHandlerFactory implements Factory<SessionEstablishedNode> {
  public final Provider<ServiceComponent> configProvider;

  // The function and the ServiceComponent come from separate providers, and get() does not apply
  // one to the other. Both are handed to the node unchanged.
  public final Provider<Function1<ServiceComponent, Unit>> interceptorProvider;

  public final Provider<RouterInteractor<?>> dispatcherProvider;

  public final Provider<ViewManager> clockProvider;

  public SessionHandlerFactory(Provider<ServiceComponent> configProvider,
      Provider<Function1<ServiceComponent, Unit>> interceptorProvider,
      Provider<RouterInteractor<?>> dispatcherProvider, Provider<ViewManager> clockProvider) {
    this.configProvider = configProvider;
    this.interceptorProvider = interceptorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SessionEstablishedNode get() {
    // Each call queries all four providers again. The ServiceComponent and function given to one
    // node match those of another only if their providers return the same objects.
    return newInstance(configProvider.get(), interceptorProvider.get(), dispatcherProvider.get(), clockProvider.get());
  }

  public static SessionHandlerFactory create(Provider<ServiceComponent> configProvider,
      Provider<Function1<ServiceComponent, Unit>> interceptorProvider,
      Provider<RouterInteractor<?>> dispatcherProvider, Provider<ViewManager> clockProvider) {
    return new SessionHandlerFactory(configProvider, interceptorProvider, dispatcherProvider, clockProvider);
  }

  public static SessionEstablishedNode newInstance(ServiceComponent servicesConfig,
      Function1<ServiceComponent, Unit> interceptor, RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new SessionEstablishedNode(servicesConfig, interceptor, routerInteractor, viewManager);
  }
}
