/*
 * Assembles CardsListWalletPresenter instances for Dagger from seven providers: a
 * FlowExecutionSource of RootInteractor, a BioWalletUpdatePromotionNodeBuilder, an EventMapper of
 * String, a PaymentWarningView, a RouterInteractor, a ViewDetails and a ViewManager. get()
 * resolves every provider once per call and passes the seven values to newInstance, which calls
 * the presenter's constructor. create() and the constructor are interchangeable ways to build the
 * factory.
 */
package app.search2;

import dagger.internal.Factory;

import app.analytics2.EventMapper;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.router.RouterInteractor;

import app.wallet.promotion.PaymentWarningView;

import telroNia.BioWalletUpdatePromotionNodeBuilder;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchServiceFactory implements Factory<CardsListWalletPresenter> {
  public final Provider<FlowExecutionSource<RootInteractor>> pipelineProvider;

  public final Provider<BioWalletUpdatePromotionNodeBuilder> cacheProvider;

  public final Provider<EventMapper<String>> queryProvider;

  public final Provider<PaymentWarningView> historyProvider;

  public final Provider<RouterInteractor<?>> dispatcherProvider;

  public final Provider<ViewDetails> statusProvider;

  public final Provider<ViewManager> clockProvider;

  // These seven parameters share one order with create() and newInstance. Values travel by
  // position, not by field name, so any change must be made to all three lists and to the
  // presenter's constructor together.
  public SearchServiceFactory(Provider<FlowExecutionSource<RootInteractor>> pipelineProvider,
      Provider<BioWalletUpdatePromotionNodeBuilder> cacheProvider,
      Provider<EventMapper<String>> queryProvider, Provider<PaymentWarningView> historyProvider,
      Provider<RouterInteractor<?>> dispatcherProvider, Provider<ViewDetails> statusProvider,
      Provider<ViewManager> clockProvider) {
    this.pipelineProvider = pipelineProvider;
    this.cacheProvider = cacheProvider;
    this.queryProvider = queryProvider;
    this.historyProvider = historyProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.statusProvider = statusProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CardsListWalletPresenter get() {
    // Arguments are evaluated left to right, so pipelineProvider is queried first and
    // clockProvider last. If one throws, the later providers are never asked and no presenter is
    // built.
    return newInstance(pipelineProvider.get(), cacheProvider.get(), queryProvider.get(), historyProvider.get(), dispatcherProvider.get(), statusProvider.get(), clockProvider.get());
  }

  public static SearchServiceFactory create(
      Provider<FlowExecutionSource<RootInteractor>> pipelineProvider,
      Provider<BioWalletUpdatePromotionNodeBuilder> cacheProvider,
      Provider<EventMapper<String>> queryProvider, Provider<PaymentWarningView> historyProvider,
      Provider<RouterInteractor<?>> dispatcherProvider, Provider<ViewDetails> statusProvider,
      Provider<ViewManager> clockProvider) {
    return new SearchServiceFactory(pipelineProvider, cacheProvider, queryProvider, historyProvider, dispatcherProvider, statusProvider, clockProvider);
  }

  // Callers that already hold the seven values can use this to build the presenter without any
  // providers.
  public static CardsListWalletPresenter newInstance(
      FlowExecutionSource<RootInteractor> flowExecutionSource,
      BioWalletUpdatePromotionNodeBuilder bioWalletUpdatePromotionNodeBuilder,
      EventMapper<String> eventMapper, PaymentWarningView paymentWarningView,
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails,
      ViewManager viewManager) {
    return new CardsListWalletPresenter(flowExecutionSource, bioWalletUpdatePromotionNodeBuilder, eventMapper, paymentWarningView, routerInteractor, viewDetails, viewManager);
  }
}
