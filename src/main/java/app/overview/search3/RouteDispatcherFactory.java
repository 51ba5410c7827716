package app.overview.search3;

import a40.d_2;

import app.feature3.FeatureRepository;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

import java.util.List;

import listplugin.ListPluginRenderer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteDispatcherFactory implements d_2<OverviewSearchView2> {
  public final a_2<FeatureRepository> routerProvider;

  // Each list element is itself a provider of a renderer list and is passed on unevaluated. This
  // class never calls get() on the inner providers, so it does not decide when those lists are
  // produced.
  public final a_2<List<a_2<List<ListPluginRenderer<?>>>>> listProvider;

  public final a_2<o_2<Unit>> resolverProvider;

  public RouteDispatcherFactory(a_2<FeatureRepository> routerProvider,
      a_2<List<a_2<List<ListPluginRenderer<?>>>>> listProvider,
      a_2<o_2<Unit>> resolverProvider) {
    this.routerProvider = routerProvider;
    this.listProvider = listProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public OverviewSearchView2 get() {
    return newInstance(routerProvider.get(), listProvider.get(), resolverProvider.get());
  }

  public static RouteDispatcherFactory create(a_2<FeatureRepository> routerProvider,
      a_2<List<a_2<List<ListPluginRenderer<?>>>>> listProvider,
      a_2<o_2<Unit>> resolverProvider) {
    return new RouteDispatcherFactory(routerProvider, listProvider, resolverProvider);
  }

  public static OverviewSearchView2 newInstance(FeatureRepository featureRepository,
      List<a_2<List<ListPluginRenderer<?>>>> renderers, o_2<Unit> observable) {
    return new OverviewSearchView2(featureRepository, renderers, observable);
  }
}
