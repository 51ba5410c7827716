/*
 * Builds OverviewTotalsPresenter objects from an OverviewView and a ListPluginViewStateStore.
 * create() and the constructor only store the two providers, and each get() resolves both and
 * passes them through newInstance() to a new presenter.
 */
package app.di.auth2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.factories.overview.OverviewView;

import app.listplugin.ListPluginViewStateStore;

public final class SessionConfigFactory implements Factory<OverviewTotalsPresenter> {
  public final Provider<OverviewView> firstProvider;

  public final Provider<ListPluginViewStateStore> secondProvider;

  public SessionConfigFactory(Provider<OverviewView> firstProvider,
      Provider<ListPluginViewStateStore> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionConfigFactory create(Provider<OverviewView> firstProvider,
      Provider<ListPluginViewStateStore> secondProvider) {
    return new SessionConfigFactory(firstProvider, secondProvider);
  }

  public static OverviewTotalsPresenter newInstance(OverviewView overviewView,
      ListPluginViewStateStore listPluginViewStateStore) {
    return new OverviewTotalsPresenter(overviewView, listPluginViewStateStore);
  }

  @Override
  public OverviewTotalsPresenter get() {
    // The providers are asked in constructor-argument order, view before store. If the first get()
    // throws, the second is never called and no presenter is made.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
