/*
 * Supplies OverviewAccountsPresenter instances for dagger by resolving an OverviewView and a
 * ListPluginViewStateStore from their providers and passing both to the presenter constructor,
 * creating a new presenter on every get() call.
 */
package app.accounts.overview;

import dagger.internal.Factory;
import app.listplugin.ListPluginViewStateStore;
import javax.inject.Provider;
import overview2.OverviewView;

public final class EncoderFactory implements Factory<OverviewAccountsPresenter> {
  public final Provider<OverviewView> overviewViewProvider;

  public final Provider<ListPluginViewStateStore> viewStateStoreProvider;

  public EncoderFactory(
      Provider<OverviewView> overviewViewProvider, Provider<ListPluginViewStateStore> viewStateStoreProvider) {
    this.overviewViewProvider = overviewViewProvider;
    this.viewStateStoreProvider = viewStateStoreProvider;
  }

  public static EncoderFactory create(
      Provider<OverviewView> overviewViewProvider, Provider<ListPluginViewStateStore> viewStateStoreProvider) {
    return new EncoderFactory(overviewViewProvider, viewStateStoreProvider);
  }

  /**
   * Direct constructor call for callers that already hold both dependencies; the view comes first,
   * then the state store.
   */
  public static OverviewAccountsPresenter newInstance(
      OverviewView overviewView, ListPluginViewStateStore listPluginViewStateStore) {
    return new OverviewAccountsPresenter(overviewView, listPluginViewStateStore);
  }

  @Override
  public OverviewAccountsPresenter get() {
    return newInstance(overviewViewProvider.get(), viewStateStoreProvider.get());
  }
}
