package app.overview.search3;

import a40.d_2;

import app.factory.search.OverviewSearchStore;

import f50.a_2;

import java.util.Map;

import listplugin.ListPluginMappedData;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouterFactory implements d_2<OverviewSearchPresenter> {
  public final a_2<Map<String, Function1<Object, ListPluginMappedData>>> handlersProvider;

  public final a_2<OverviewSearchStore> resolverProvider;

  public RouterFactory(
      a_2<Map<String, Function1<Object, ListPluginMappedData>>> handlersProvider,
      a_2<OverviewSearchStore> resolverProvider) {
    this.handlersProvider = handlersProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public OverviewSearchPresenter get() {
    return newInstance(handlersProvider.get(), resolverProvider.get());
  }

  public static RouterFactory create(
      a_2<Map<String, Function1<Object, ListPluginMappedData>>> handlersProvider,
      a_2<OverviewSearchStore> resolverProvider) {
    return new RouterFactory(handlersProvider, resolverProvider);
  }

  public static OverviewSearchPresenter newInstance(
      Map<String, Function1<Object, ListPluginMappedData>> handlers,
      OverviewSearchStore overviewSearchStore) {
    return new OverviewSearchPresenter(handlers, overviewSearchStore);
  }
}
