package app.accounts.overview;

import a40.d_2;
import app.listplugin.ListPluginViewStateStore;
import f50.a_2;
import overview2.OverviewView;

/**
 * Builds a new OverviewAccountsPresenter on each get() from its two sources.
 */
public final class EncoderFactory implements d_2<OverviewAccountsPresenter> {
  public final a_2<OverviewView> overviewViewProvider;

  public final a_2<ListPluginViewStateStore> viewStateStoreProvider;

  public EncoderFactory(
      a_2<OverviewView> overviewViewProvider, a_2<ListPluginViewStateStore> viewStateStoreProvider) {
    this.overviewViewProvider = overviewViewProvider;
    this.viewStateStoreProvider = viewStateStoreProvider;
  }

  public static EncoderFactory create(
      a_2<OverviewView> overviewViewProvider, a_2<ListPluginViewStateStore> viewStateStoreProvider) {
    return new EncoderFactory(overviewViewProvider, viewStateStoreProvider);
  }

  public static OverviewAccountsPresenter newInstance(
      OverviewView overviewView, ListPluginViewStateStore listPluginViewStateStore) {
    return new OverviewAccountsPresenter(overviewView, listPluginViewStateStore);
  }

  @Override
  public OverviewAccountsPresenter get() {
    // Both sources are read on every call, so two presenters share a view or store only if the
    // sources return the same objects.
    return newInstance(overviewViewProvider.get(), viewStateStoreProvider.get());
  }
}
