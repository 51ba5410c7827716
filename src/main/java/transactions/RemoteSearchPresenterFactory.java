package transactions;

import a40.d_2;

import app.listplugin.ListPluginViewStateStore;
import app.overview.transactions.RemoteSearchPresenter;

import pluginactions.PluginActions;

import search.SearchRemoteSource;

/**
 * Builds a new RemoteSearchPresenter on every get() from a remote search source, plugin actions
 * and a view state store.
 */
public final class RemoteSearchPresenterFactory implements d_2<RemoteSearchPresenter> {
  public final f50.a_2<SearchRemoteSource> source;

  public final f50.a_2<PluginActions> secondSource;

  public final f50.a_2<ListPluginViewStateStore> thirdSource;

  public RemoteSearchPresenterFactory(final f50.a_2<SearchRemoteSource> source,
      final f50.a_2<PluginActions> secondSource,
      final f50.a_2<ListPluginViewStateStore> thirdSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
  }

  public static RemoteSearchPresenterFactory create(final f50.a_2<SearchRemoteSource> source,
      final f50.a_2<PluginActions> secondSource,
      final f50.a_2<ListPluginViewStateStore> thirdSource) {
    return new RemoteSearchPresenterFactory(source, secondSource, thirdSource);
  }

  /**
   * Parameters follow the field order source, secondSource, thirdSource. Keep them aligned when
   * adding a dependency.
   */
  public static RemoteSearchPresenter newInstance(final SearchRemoteSource searchRemoteSource,
      final PluginActions pluginActions, final ListPluginViewStateStore viewStateStore) {
    return new RemoteSearchPresenter(searchRemoteSource, pluginActions, viewStateStore);
  }

  @Override
  public RemoteSearchPresenter get() {
    // Each source is read exactly once per call, left to right.
    return newInstance(source.get(), secondSource.get(), thirdSource.get());
  }
}
