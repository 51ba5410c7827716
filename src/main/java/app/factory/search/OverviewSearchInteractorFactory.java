/*
 * Builds an OverviewSearchInteractorImpl for Dagger from a Refreshable and a list of
 * PluginListItem. get() reads interactorProvider, then vpProvider, and hands both to newInstance,
 * which constructs a new interactor per call.
 */
package app.factory.search;

import com.belleto.mobile.business.overview.search.OverviewSearchInteractorImpl;

import dagger.internal.Factory;

import app.overview.pluginlist.PluginListItem;

import javax.inject.Provider;

import java.util.List;

public final class OverviewSearchInteractorFactory implements
    Factory<OverviewSearchInteractorImpl> {
  public final Provider<Refreshable> interactorProvider;

  /**
   * This factory passes the provider's list on exactly as returned, without any null or emptiness
   * check.
   */
  public final Provider<List<PluginListItem>> vpProvider;

  public OverviewSearchInteractorFactory(Provider<Refreshable> interactorProvider,
      Provider<List<PluginListItem>> vpProvider) {
    this.interactorProvider = interactorProvider;
    this.vpProvider = vpProvider;
  }

  public static OverviewSearchInteractorFactory create(
      Provider<Refreshable> interactorProvider,
      Provider<List<PluginListItem>> vpProvider) {
    return new OverviewSearchInteractorFactory(interactorProvider, vpProvider);
  }

  public static OverviewSearchInteractorImpl newInstance(Refreshable overviewNavigatable2,
      List<PluginListItem> list) {
    return new OverviewSearchInteractorImpl(overviewNavigatable2, list);
  }

  @Override
  public OverviewSearchInteractorImpl get() {
    return newInstance(interactorProvider.get(), vpProvider.get());
  }
}
