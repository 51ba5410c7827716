/*
 * get() resolves the SettingsView first and the store second, then newInstance passes both to the
 * presenter constructor in that order. The static create and the public constructor are
 * interchangeable ways to set up the factory.
 */
package app.factories.core4;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.listplugin.ListPluginViewStateStore;
import app.di.overview2.SettingsView;

/**
 * Combines a SettingsView and a ListPluginViewStateStore into a new OverviewLoanOfferPresenter on every
 * get(). No instance is cached here.
 */
public final class ServicePairFactory implements Factory<OverviewLoanOfferPresenter> {
  public final Provider<SettingsView> logoutInteractorProvider;

  public final Provider<ListPluginViewStateStore> listPluginViewStateStoreProvider;

  public ServicePairFactory(
      Provider<SettingsView> logoutInteractorProvider,
      Provider<ListPluginViewStateStore> listPluginViewStateStoreProvider) {
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.listPluginViewStateStoreProvider = listPluginViewStateStoreProvider;
  }

  @Override
  public OverviewLoanOfferPresenter get() {
    // Java evaluates arguments left to right, so the SettingsView provider is queried before the
    // store provider on each call.
    return newInstance(logoutInteractorProvider.get(), listPluginViewStateStoreProvider.get());
  }

  public static ServicePairFactory create(
      Provider<SettingsView> logoutInteractorProvider,
      Provider<ListPluginViewStateStore> listPluginViewStateStoreProvider) {
    return new ServicePairFactory(logoutInteractorProvider, listPluginViewStateStoreProvider);
  }

  /**
   * Static, so a caller that already holds resolved instances can build a presenter without any
   * provider.
   */
  public static OverviewLoanOfferPresenter newInstance(
      SettingsView logoutInteractor, ListPluginViewStateStore listPluginViewStateStore) {
    return new OverviewLoanOfferPresenter(logoutInteractor, listPluginViewStateStore);
  }
}
