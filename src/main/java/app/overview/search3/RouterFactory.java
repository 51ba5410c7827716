/*
 * Builds OverviewSearchPresenter instances for Dagger from two inputs: a map from String keys to
 * Function1<Object, ListPluginMappedData> handlers, and an OverviewSearchStore. get() fetches both
 * from their providers and hands them to newInstance, which calls the presenter's constructor.
 */
package app.overview.search3;

import dagger.internal.Factory;

import app.factory.search.OverviewSearchStore;

import javax.inject.Provider;

import java.util.Map;

import listplugin.ListPluginMappedData;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouterFactory implements Factory<OverviewSearchPresenter> {
  // The map goes on exactly as the provider returns it. This class does not copy it, filter it, or
  // check it for being empty or null.
  public final Provider<Map<String, Function1<Object, ListPluginMappedData>>> handlersProvider;

  public final Provider<OverviewSearchStore> resolverProvider;

  public RouterFactory(
      Provider<Map<String, Function1<Object, ListPluginMappedData>>> handlersProvider,
      Provider<OverviewSearchStore> resolverProvider) {
    this.handlersProvider = handlersProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public OverviewSearchPresenter get() {
    return newInstance(handlersProvider.get(), resolverProvider.get());
  }

  public static RouterFactory create(
      Provider<Map<String, Function1<Object, ListPluginMappedData>>> handlersProvider,
      Provider<OverviewSearchStore> resolverProvider) {
    return new RouterFactory(handlersProvider, resolverProvider);
  }

  public static OverviewSearchPresenter newInstance(
      Map<String, Function1<Object, ListPluginMappedData>> handlers,
      OverviewSearchStore overviewSearchStore) {
    return new OverviewSearchPresenter(handlers, overviewSearchStore);
  }
}
