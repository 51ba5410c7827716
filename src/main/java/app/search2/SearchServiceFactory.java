package app.search2;

import a40.d_2;

import app.analytics2.EventMapper;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.router.RouterInteractor;

import app.wallet.promotion.PaymentWarningView;

import telroNia.TelroNiaNodeBuilder;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchServiceFactory implements d_2<CardsListWalletPresenter> {
  public final a_2<FlowExecutionSource<RootInteractor>> pipelineProvider;

  public final a_2<TelroNiaNodeBuilder> cacheProvider;

  public final a_2<EventMapper<String>> queryProvider;

  public final a_2<PaymentWarningView> historyProvider;

  public final a_2<RouterInteractor<?>> dispatcherProvider;

  public final a_2<ViewDetails> statusProvider;

  public final a_2<ViewManager> clockProvider;

  public SearchServiceFactory(a_2<FlowExecutionSource<RootInteractor>> pipelineProvider,
      a_2<TelroNiaNodeBuilder> cacheProvider,
      a_2<EventMapper<String>> queryProvider, a_2<PaymentWarningView> historyProvider,
      a_2<RouterInteractor<?>> dispatcherProvider, a_2<ViewDetails> statusProvider,
      a_2<ViewManager> clockProvider) {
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
    // All seven providers are read on every call, left to right. A new presenter is constructed
    // each time, and a null from any provider is passed on unchecked.
    return newInstance(pipelineProvider.get(), cacheProvider.get(), queryProvider.get(), historyProvider.get(), dispatcherProvider.get(), statusProvider.get(), clockProvider.get());
  }

  public static SearchServiceFactory create(
      a_2<FlowExecutionSource<RootInteractor>> pipelineProvider,
      a_2<TelroNiaNodeBuilder> cacheProvider,
      a_2<EventMapper<String>> queryProvider, a_2<PaymentWarningView> historyProvider,
      a_2<RouterInteractor<?>> dispatcherProvider, a_2<ViewDetails> statusProvider,
      a_2<ViewManager> clockProvider) {
    return new SearchServiceFactory(pipelineProvider, cacheProvider, queryProvider, historyProvider, dispatcherProvider, statusProvider, clockProvider);
  }

  public static CardsListWalletPresenter newInstance(
      FlowExecutionSource<RootInteractor> flowExecutionSource,
      TelroNiaNodeBuilder telroNiaNodeBuilder,
      EventMapper<String> eventMapper, PaymentWarningView paymentWarningView,
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails,
      ViewManager viewManager) {
    // Arguments go positionally into the presenter's constructor. This is the one place their
    // order must match it.
    return new CardsListWalletPresenter(flowExecutionSource, telroNiaNodeBuilder, eventMapper, paymentWarningView, routerInteractor, viewDetails, viewManager);
  }
}
