/*
 * Builds PollingLoginRouter objects for Dagger from five providers. The constructor and create()
 * only store them. Each get() resolves all five and forwards them to newInstance(), which calls
 * the router constructor with them in the same order and so gives a new router per call.
 * newInstance() can also be called directly with ready arguments.
 */
package app.di.providers;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.factories.authentication.AuthenticationViewModel;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<PollingLoginRouter> {

  /**
   * The fields appear in constructor-argument order: flow source, view model, router interactor,
   * view details, view manager.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> channelProvider;

  public final Provider<AuthenticationViewModel> scopeProvider;

  public final Provider<RouterInteractor<?>> serializerProvider;

  public final Provider<ViewDetails> dispatcherProvider;

  public final Provider<ViewManager> interceptorProvider;

  public ServiceFactory(Provider<FlowExecutionSource<RootInteractor>> channelProvider,
      Provider<AuthenticationViewModel> scopeProvider,
      Provider<RouterInteractor<?>> serializerProvider,
      Provider<ViewDetails> dispatcherProvider, Provider<ViewManager> interceptorProvider) {
    this.channelProvider = channelProvider;
    this.scopeProvider = scopeProvider;
    this.serializerProvider = serializerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static ServiceFactory create(
      Provider<FlowExecutionSource<RootInteractor>> channelProvider,
      Provider<AuthenticationViewModel> scopeProvider,
      Provider<RouterInteractor<?>> serializerProvider,
      Provider<ViewDetails> dispatcherProvider, Provider<ViewManager> interceptorProvider) {
    return new ServiceFactory(channelProvider, scopeProvider, serializerProvider, dispatcherProvider,
        interceptorProvider);
  }

  public static PollingLoginRouter newInstance(FlowExecutionSource<RootInteractor> channel,
      AuthenticationViewModel scope, RouterInteractor<?> serializer,
      ViewDetails dispatcher, ViewManager interceptor) {
    return new PollingLoginRouter(channel, scope, serializer, dispatcher, interceptor);
  }

  @Override
  public PollingLoginRouter get() {
    // Arguments are evaluated left to right, so channelProvider is asked first and
    // interceptorProvider last. If a provider throws, the later providers are not queried and no
    // router is built.
    return newInstance(channelProvider.get(), scopeProvider.get(),
        serializerProvider.get(), dispatcherProvider.get(), interceptorProvider.get());
  }
}
