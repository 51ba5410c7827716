/*
 * Supplies RemoteSearchPresenter instances by drawing a SearchRemoteSource, PluginActions and a
 * ListPluginViewStateStore from three providers and passing them to the presenter's constructor.
 * Each get() asks all three providers again and builds a new presenter; the provider fields are
 * final and set once.
 */
package transactions;

import dagger.internal.Factory;

import app.listplugin.ListPluginViewStateStore;
import app.overview.transactions.RemoteSearchPresenter;

import pluginactions.PluginActions;

import search.SearchRemoteSource;

public final class RemoteSearchPresenterFactory implements Factory<RemoteSearchPresenter> {
  public final javax.inject.Provider<SearchRemoteSource> source;

  public final javax.inject.Provider<PluginActions> secondSource;

  public final javax.inject.Provider<ListPluginViewStateStore> thirdSource;

  public RemoteSearchPresenterFactory(final javax.inject.Provider<SearchRemoteSource> source,
      final javax.inject.Provider<PluginActions> secondSource,
      final javax.inject.Provider<ListPluginViewStateStore> thirdSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
  }

  public static RemoteSearchPresenterFactory create(final javax.inject.Provider<SearchRemoteSource> source,
      final javax.inject.Provider<PluginActions> secondSource,
      final javax.inject.Provider<ListPluginViewStateStore> thirdSource) {
    return new RemoteSearchPresenterFactory(source, secondSource, thirdSource);
  }

  /**
   * The three parameter types all differ, so the compiler rejects any reordered call.
   */
  public static RemoteSearchPresenter newInstance(final SearchRemoteSource searchRemoteSource,
      final PluginActions pluginActions, final ListPluginViewStateStore viewStateStore) {
    return new RemoteSearchPresenter(searchRemoteSource, pluginActions, viewStateStore);
  }

  @Override
  public RemoteSearchPresenter get() {
    // Evaluated left to right: source, then secondSource, then thirdSource; an exception from one
    // stops the rest.
    return newInstance(source.get(), secondSource.get(), thirdSource.get());
  }
}
