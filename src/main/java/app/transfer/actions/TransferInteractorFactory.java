/*
 * Supplies NearbyAccountsRouter objects to Dagger from five providers. Alongside the flow source,
 * router interactor and view manager, it takes a NearbyNodeBuilder and a PaymentDismissListener.
 * The providers are fixed at construction. Each get() reads all five in constructor order, and
 * newInstance passes the values to a new router.
 */
package app.transfer.actions;

import dagger.internal.Factory;

import app.factories.secondary.NearbyNodeBuilder;
import app.factories.transfer2.PaymentDismissListener;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;

import javax.inject.Provider;

import app.common.ViewManager;

public final class TransferInteractorFactory implements Factory<NearbyAccountsRouter> {
  public final Provider<FlowExecutionSource<RootInteractor>> sourceProvider;

  public final Provider<NearbyNodeBuilder> notificationProvider;

  public final Provider<PaymentDismissListener> repositoryProvider;

  /**
   * The wildcard accepts a RouterInteractor of any type argument; the factory only forwards it.
   */
  public final Provider<RouterInteractor<?>> dataProvider;

  public final Provider<ViewManager> strategyProvider;

  public TransferInteractorFactory(
      Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
      Provider<NearbyNodeBuilder> notificationProvider,
      Provider<PaymentDismissListener> repositoryProvider,
      Provider<RouterInteractor<?>> dataProvider,
      Provider<ViewManager> strategyProvider) {
    this.sourceProvider = sourceProvider;
    this.notificationProvider = notificationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.strategyProvider = strategyProvider;
  }

  public static TransferInteractorFactory create(
      Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
      Provider<NearbyNodeBuilder> notificationProvider,
      Provider<PaymentDismissListener> repositoryProvider,
      Provider<RouterInteractor<?>> dataProvider,
      Provider<ViewManager> strategyProvider) {
    // Static counterpart of the constructor with no validation; a null provider fails only later,
    // when get() calls it.
    return new TransferInteractorFactory(
        sourceProvider, notificationProvider, repositoryProvider, dataProvider, strategyProvider);
  }

  @Override
  public NearbyAccountsRouter get() {
    // The order must match newInstance: flow source, node builder, dismiss listener, router
    // interactor, view manager. These types all differ, so a wrong order would fail to compile
    // rather than miswire silently. Every call re-reads all five providers.
    return newInstance(
        sourceProvider.get(),
        notificationProvider.get(),
        repositoryProvider.get(),
        dataProvider.get(),
        strategyProvider.get());
  }

  public static NearbyAccountsRouter newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource,
      NearbyNodeBuilder nearbyNodeBuilder, PaymentDismissListener paymentDismissListener,
      RouterInteractor<?> routerInteractor, ViewManager viewManager) {
    return new NearbyAccountsRouter(flowExecutionSource, nearbyNodeBuilder, paymentDismissListener, routerInteractor, viewManager);
  }
}
