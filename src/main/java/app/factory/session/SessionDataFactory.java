/*
 * Creates a TransferPredefinedRouter for Dagger from three providers: a FlowExecutionSource over
 * RootInteractor, a RouterInteractor and a ViewManager. Construction only stores the providers.
 * get() resolves them in that order and passes the values positionally through newInstance to the
 * router constructor, returning a new router per call.
 */
package app.factory.session;

import app.common.ViewManager;

import dagger.internal.Factory;

import app.flow2.FlowExecutionSource;

import javax.inject.Provider;

import app.root.RootInteractor;

import app.router.RouterInteractor;

public final class SessionDataFactory implements Factory<TransferPredefinedRouter> {
  /**
   * sessionProvider supplies the FlowExecutionSource, policyProvider a RouterInteractor of any
   * type argument, and dependencyProvider the ViewManager.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> sessionProvider;

  public final Provider<RouterInteractor<?>> policyProvider;

  public final Provider<ViewManager> dependencyProvider;

  public SessionDataFactory(Provider<FlowExecutionSource<RootInteractor>> sessionProvider,
      Provider<RouterInteractor<?>> policyProvider,
      Provider<ViewManager> dependencyProvider) {
    this.sessionProvider = sessionProvider;
    this.policyProvider = policyProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static SessionDataFactory create(
      Provider<FlowExecutionSource<RootInteractor>> sessionProvider,
      Provider<RouterInteractor<?>> policyProvider, Provider<ViewManager> dependencyProvider) {
    return new SessionDataFactory(sessionProvider, policyProvider, dependencyProvider);
  }

  /**
   * Static entry point for building the router from values that are already resolved; get() routes
   * through it.
   */
  public static TransferPredefinedRouter newInstance(
      FlowExecutionSource<RootInteractor> flowExecutionSource,
      RouterInteractor<?> routerInteractor, ViewManager viewManager) {
    return new TransferPredefinedRouter(flowExecutionSource, routerInteractor, viewManager);
  }

  @Override
  public TransferPredefinedRouter get() {
    return newInstance(sessionProvider.get(), policyProvider.get(), dependencyProvider.get());
  }
}
