/*
 * Builds an OverviewRouter for Dagger from ten collaborators. The constructor and create() store
 * ten providers. get() asks each provider for one value and hands the ten values by position to
 * newInstance(), which forwards them unchanged to the OverviewRouter constructor. The argument
 * order in get(), newInstance() and the OverviewRouter constructor must stay aligned. No instance
 * is cached here, so each get() produces a new router.
 */
package di.cards;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.exchange.ExchangeListenerRegistry;

import app.flow2.FlowExecutionSource;

import app.overview.creditlimit.CreditLimitListener;

import app.root.RootInteractor;

import app.router.RouterInteractor;

import app.transfer2.PaymentScreenBuilder;

import accountselection.AccountSelectionView;

import prinevik.SavingWithdrawBuilder;

import pelrenix.CreditLimitBuilder;

import business.ownaccount.PaymentListener;

import javax.inject.Provider;

public final class CardInteractorFactory implements Factory<OverviewRouter> {
  /**
   * Each of the ten provider fields feeds exactly one OverviewRouter constructor argument, in the
   * order they are declared here; match fields to arguments by their declared type.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> eventBusProvider;

  public final Provider<AccountSelectionView> configProvider;

  public final Provider<CreditLimitBuilder> accountsProvider;

  public final Provider<SavingWithdrawBuilder> sessionProvider;

  public final Provider<PaymentScreenBuilder> localeProvider;

  public final Provider<CreditLimitListener> storageProvider;

  public final Provider<ExchangeListenerRegistry> networkProvider;

  public final Provider<PaymentListener> analyticsProvider;

  /**
   * The wildcard accepts a RouterInteractor of any type argument; OverviewRouter receives it as
   * the ninth argument.
   */
  public final Provider<RouterInteractor<?>> featuresProvider;

  public final Provider<ViewManager> settingsProvider;

  public CardInteractorFactory(
      Provider<FlowExecutionSource<RootInteractor>> eventBusProvider,
      Provider<AccountSelectionView> configProvider,
      Provider<CreditLimitBuilder> accountsProvider,
      Provider<SavingWithdrawBuilder> sessionProvider,
      Provider<PaymentScreenBuilder> localeProvider,
      Provider<CreditLimitListener> storageProvider,
      Provider<ExchangeListenerRegistry> networkProvider,
      Provider<PaymentListener> analyticsProvider,
      Provider<RouterInteractor<?>> featuresProvider,
      Provider<ViewManager> settingsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.configProvider = configProvider;
    this.accountsProvider = accountsProvider;
    this.sessionProvider = sessionProvider;
    this.localeProvider = localeProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.featuresProvider = featuresProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Interchangeable with the constructor. Neither calls get() on any provider, so no dependency is
   * resolved until get() runs.
   */
  public static CardInteractorFactory create(
      Provider<FlowExecutionSource<RootInteractor>> eventBusProvider,
      Provider<AccountSelectionView> configProvider,
      Provider<CreditLimitBuilder> accountsProvider,
      Provider<SavingWithdrawBuilder> sessionProvider,
      Provider<PaymentScreenBuilder> localeProvider,
      Provider<CreditLimitListener> storageProvider,
      Provider<ExchangeListenerRegistry> networkProvider,
      Provider<PaymentListener> analyticsProvider,
      Provider<RouterInteractor<?>> featuresProvider,
      Provider<ViewManager> settingsProvider) {
    return new CardInteractorFactory(
        eventBusProvider,
        configProvider,
        accountsProvider,
        sessionProvider,
        localeProvider,
        storageProvider,
        networkProvider,
        analyticsProvider,
        featuresProvider,
        settingsProvider);
  }

  /**
   * Builds an OverviewRouter straight from values that are already resolved, without providers. It
   * adds no checks of its own and passes every argument through as given.
   */
  public static OverviewRouter newInstance(
      FlowExecutionSource<RootInteractor> eventBus,
      AccountSelectionView config,
      CreditLimitBuilder accounts,
      SavingWithdrawBuilder session,
      PaymentScreenBuilder locale,
      CreditLimitListener storage,
      ExchangeListenerRegistry network,
      PaymentListener analytics,
      RouterInteractor<?> features,
      ViewManager settings) {
    return new OverviewRouter(
        eventBus,
        config,
        accounts,
        session,
        locale,
        storage,
        network,
        analytics,
        features,
        settings);
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved from eventBusProvider to
   * settingsProvider. If one throws, the later providers are not called and no router is built.
   */
  @Override
  public OverviewRouter get() {
    return newInstance(
        eventBusProvider.get(),
        configProvider.get(),
        accountsProvider.get(),
        sessionProvider.get(),
        localeProvider.get(),
        storageProvider.get(),
        networkProvider.get(),
        analyticsProvider.get(),
        featuresProvider.get(),
        settingsProvider.get());
  }
}
