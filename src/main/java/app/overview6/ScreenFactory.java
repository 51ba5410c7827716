/*
 * Assembles OverviewNavigator objects from twelve dependencies. The factory holds one Provider per
 * constructor argument. get() asks each of them for a value, in the order the fields are declared,
 * and hands all twelve to newInstance(), which calls the OverviewNavigator constructor. create()
 * and the constructor are interchangeable ways to build the factory, and newInstance() can be used
 * on its own when the values are already at hand. No provider is called until get() runs, so
 * building the factory only stores references.
 */
package app.overview6;

import app.di.transactions2.BaseView;
import app.factory.search.Refreshable;
import app.common.ViewManager;
import app.factory.transactiondetails.OverviewListener;
import app.feature3.FeatureRepository;
import app.overview.search2.OverviewSearchNodeBuilder;
import app.overview.search3.OverviewSearchBuilder;
import app.router.RouterInteractor;
import app.transaction.viewstate.TransactionDetailsNodeBuilder;
import app.transactiondetails.TransactionDetailsBuilder;
import dagger.internal.Factory;
import featuremodule.PluginDetailsViewModel;
import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this object can be used wherever a
 * Provider<OverviewNavigator> is expected.
 */
public final class ScreenFactory implements Factory<OverviewNavigator> {
  public final Provider<FeatureRepository> featureRepositoryProvider;

  public final Provider<TransactionDetailsBuilder> transactionDetailsBuilderProvider;

  public final Provider<TransactionDetailsNodeBuilder> transactionDetailsNodeBuilderProvider;

  public final Provider<PluginDetailsViewModel> pluginDetailsViewModelProvider;

  public final Provider<OverviewSearchBuilder> overviewSearchBuilderProvider;

  public final Provider<OverviewSearchNodeBuilder> overviewSearchNodeBuilderProvider;

  public final Provider<OverviewListener> overviewListenerProvider;

  public final Provider<BaseView> baseViewProvider;

  public final Provider<Refreshable> refreshableProvider;

  /**
   * Two Refreshable types are in play: the imported one from app.factory.search and this one from
   * app.overview3. This one is written with its full name because the simple name is already taken
   * by the import. They fill separate constructor slots, ninth and tenth.
   */
  public final Provider<app.overview3.Refreshable> overviewRefreshableProvider;

  /**
   * The wildcard lets a RouterInteractor with any type argument be supplied; the navigator
   * receives it without a narrower type.
   */
  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewManager> viewManagerProvider;

  /**
   * Providers are stored as given, without checks; a null provider is only noticed when get()
   * calls it and a NullPointerException is thrown.
   */
  public ScreenFactory(Provider<FeatureRepository> featureRepositoryProvider,
      Provider<TransactionDetailsBuilder> transactionDetailsBuilderProvider,
      Provider<TransactionDetailsNodeBuilder> transactionDetailsNodeBuilderProvider,
      Provider<PluginDetailsViewModel> pluginDetailsViewModelProvider,
      Provider<OverviewSearchBuilder> overviewSearchBuilderProvider,
      Provider<OverviewSearchNodeBuilder> overviewSearchNodeBuilderProvider,
      Provider<OverviewListener> overviewListenerProvider,
      Provider<BaseView> baseViewProvider, Provider<Refreshable> refreshableProvider,
      Provider<app.overview3.Refreshable> overviewRefreshableProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.featureRepositoryProvider = featureRepositoryProvider;
    this.transactionDetailsBuilderProvider = transactionDetailsBuilderProvider;
    this.transactionDetailsNodeBuilderProvider = transactionDetailsNodeBuilderProvider;
    this.pluginDetailsViewModelProvider = pluginDetailsViewModelProvider;
    this.overviewSearchBuilderProvider = overviewSearchBuilderProvider;
    this.overviewSearchNodeBuilderProvider = overviewSearchNodeBuilderProvider;
    this.overviewListenerProvider = overviewListenerProvider;
    this.baseViewProvider = baseViewProvider;
    this.refreshableProvider = refreshableProvider;
    this.overviewRefreshableProvider = overviewRefreshableProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static ScreenFactory create(Provider<FeatureRepository> featureRepositoryProvider,
      Provider<TransactionDetailsBuilder> transactionDetailsBuilderProvider,
      Provider<TransactionDetailsNodeBuilder> transactionDetailsNodeBuilderProvider,
      Provider<PluginDetailsViewModel> pluginDetailsViewModelProvider,
      Provider<OverviewSearchBuilder> overviewSearchBuilderProvider,
      Provider<OverviewSearchNodeBuilder> overviewSearchNodeBuilderProvider,
      Provider<OverviewListener> overviewListenerProvider,
      Provider<BaseView> baseViewProvider, Provider<Refreshable> refreshableProvider,
      Provider<app.overview3.Refreshable> overviewRefreshableProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new ScreenFactory(featureRepositoryProvider, transactionDetailsBuilderProvider, transactionDetailsNodeBuilderProvider, pluginDetailsViewModelProvider, overviewSearchBuilderProvider, overviewSearchNodeBuilderProvider, overviewListenerProvider, baseViewProvider, refreshableProvider, overviewRefreshableProvider, routerInteractorProvider, viewManagerProvider);
  }

  /**
   * The parameter order must match OverviewNavigator's constructor. The method adds nothing beyond
   * that call, so the navigator's own rules apply to the values passed.
   */
  public static OverviewNavigator newInstance(FeatureRepository featureRepository,
      TransactionDetailsBuilder transactionDetailsBuilder,
      TransactionDetailsNodeBuilder transactionDetailsNodeBuilder,
      PluginDetailsViewModel pluginDetailsViewModel, OverviewSearchBuilder overviewSearchBuilder,
      OverviewSearchNodeBuilder overviewSearchNodeBuilder,
      OverviewListener overviewListener, BaseView baseView, Refreshable refreshable,
      app.overview3.Refreshable overviewRefreshable, RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new OverviewNavigator(featureRepository, transactionDetailsBuilder, transactionDetailsNodeBuilder, pluginDetailsViewModel, overviewSearchBuilder, overviewSearchNodeBuilder, overviewListener, baseView, refreshable, overviewRefreshable, routerInteractor, viewManager);
  }

  @Override
  public OverviewNavigator get() {
    // Every call returns a fresh OverviewNavigator, because newInstance() uses new; whether the
    // twelve dependencies are fresh or shared is decided by each provider, not here.
    return newInstance(featureRepositoryProvider.get(), transactionDetailsBuilderProvider.get(), transactionDetailsNodeBuilderProvider.get(), pluginDetailsViewModelProvider.get(), overviewSearchBuilderProvider.get(), overviewSearchNodeBuilderProvider.get(), overviewListenerProvider.get(), baseViewProvider.get(), refreshableProvider.get(), overviewRefreshableProvider.get(), routerInteractorProvider.get(), viewManagerProvider.get());
  }
}
