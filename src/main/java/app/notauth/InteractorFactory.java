/*
 * Supplies NotAuthServicesRouter objects to Dagger from four providers: a flow execution source
 * typed to RootInteractor, a router interactor, view details and a view manager. Each get() reads
 * every provider once, in constructor order, and newInstance passes the values to a new router.
 */
package app.notauth;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class InteractorFactory implements Factory<NotAuthServicesRouter> {
  public final Provider<FlowExecutionSource<RootInteractor>> sourceProvider;

  /**
   * The wildcard lets a RouterInteractor of any type argument be injected; this factory never
   * relies on that argument.
   */
  public final Provider<RouterInteractor<?>> dataProvider;

  public final Provider<ViewDetails> repositoryProvider;

  public final Provider<ViewManager> strategyProvider;

  public InteractorFactory(
      Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
      Provider<RouterInteractor<?>> dataProvider,
      Provider<ViewDetails> repositoryProvider,
      Provider<ViewManager> strategyProvider) {
    this.sourceProvider = sourceProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.strategyProvider = strategyProvider;
  }

  public static InteractorFactory create(Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
      Provider<RouterInteractor<?>> dataProvider, Provider<ViewDetails> repositoryProvider,
      Provider<ViewManager> strategyProvider) {
    return new InteractorFactory(sourceProvider, dataProvider, repositoryProvider, strategyProvider);
  }

  @Override
  public NotAuthServicesRouter get() {
    // All four providers are read on every call. If any of them throws, the exception propagates
    // and no router is built.
    return newInstance(sourceProvider.get(), dataProvider.get(), repositoryProvider.get(), strategyProvider.get());
  }

  public static NotAuthServicesRouter newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource,
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
    return new NotAuthServicesRouter(flowExecutionSource, routerInteractor, viewDetails, viewManager);
  }
}
