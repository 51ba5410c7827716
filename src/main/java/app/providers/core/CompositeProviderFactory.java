/*
 * Creates FeaturePromotionPresenter objects for injection. It holds four providers: a
 * FlowExecutionSource over RootInteractor, a FeaturePromotionStream, a RouterInteractor of any
 * type argument and a ViewManager. On each get() it resolves them in that order and hands the
 * results to newInstance, which calls the presenter constructor.
 */
package app.providers.core;

import app.router.RouterInteractor;

import dagger.internal.Factory;

import app.flow2.FlowExecutionSource;

import javax.inject.Provider;

import zendano.FeaturePromotionStream;

import app.root.RootInteractor;

import app.common.ViewManager;

public final class CompositeProviderFactory implements Factory<FeaturePromotionPresenter> {
  public final Provider<FlowExecutionSource<RootInteractor>> interactorProvider;

  public final Provider<FeaturePromotionStream> stateProvider;

  /**
   * The wildcard accepts a RouterInteractor with any type argument, so the presenter receives it
   * without knowing that argument.
   */
  public final Provider<RouterInteractor<?>> factoryProvider;

  public final Provider<ViewManager> sessionProvider;

  public CompositeProviderFactory(
      Provider<FlowExecutionSource<RootInteractor>> interactorProvider,
      Provider<FeaturePromotionStream> stateProvider,
      Provider<RouterInteractor<?>> factoryProvider, Provider<ViewManager> sessionProvider) {
    this.interactorProvider = interactorProvider;
    this.stateProvider = stateProvider;
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CompositeProviderFactory create(
      Provider<FlowExecutionSource<RootInteractor>> interactorProvider,
      Provider<FeaturePromotionStream> stateProvider,
      Provider<RouterInteractor<?>> factoryProvider, Provider<ViewManager> sessionProvider) {
    return new CompositeProviderFactory(interactorProvider, stateProvider, factoryProvider, sessionProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the presenter directly, bypassing
   * the providers.
   */
  public static FeaturePromotionPresenter newInstance(
      FlowExecutionSource<RootInteractor> interactor, FeaturePromotionStream state,
      RouterInteractor<?> factory, ViewManager session) {
    return new FeaturePromotionPresenter(interactor, state, factory, session);
  }

  @Override
  public FeaturePromotionPresenter get() {
    // A new presenter is built on every call; nothing resolved here is kept for the next call.
    return newInstance(interactorProvider.get(), stateProvider.get(), factoryProvider.get(), sessionProvider.get());
  }
}
