/*
 * Supplies OverviewSearchView2 instances to Dagger from three providers: a FeatureRepository, a
 * list of renderer-list providers, and an o_2<Unit> value. get() resolves all three and passes
 * them to newInstance, which calls the constructor directly.
 */
package app.overview.search3;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

import java.util.List;

import listplugin.ListPluginRenderer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteDispatcherFactory implements Factory<OverviewSearchView2> {
  public final Provider<FeatureRepository> routerProvider;

  // The providers are nested. The outer Provider yields a List whose entries are themselves
  // Providers of renderer lists. get() resolves only the outer one, so the inner providers reach
  // OverviewSearchView2 unresolved.
  public final Provider<List<Provider<List<ListPluginRenderer<?>>>>> listProvider;

  public final Provider<o_2<Unit>> resolverProvider;

  public RouteDispatcherFactory(Provider<FeatureRepository> routerProvider,
      Provider<List<Provider<List<ListPluginRenderer<?>>>>> listProvider,
      Provider<o_2<Unit>> resolverProvider) {
    this.routerProvider = routerProvider;
    this.listProvider = listProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public OverviewSearchView2 get() {
    return newInstance(routerProvider.get(), listProvider.get(), resolverProvider.get());
  }

  public static RouteDispatcherFactory create(Provider<FeatureRepository> routerProvider,
      Provider<List<Provider<List<ListPluginRenderer<?>>>>> listProvider,
      Provider<o_2<Unit>> resolverProvider) {
    return new RouteDispatcherFactory(routerProvider, listProvider, resolverProvider);
  }

  public static OverviewSearchView2 newInstance(FeatureRepository featureRepository,
      List<Provider<List<ListPluginRenderer<?>>>> renderers, o_2<Unit> observable) {
    return new OverviewSearchView2(featureRepository, renderers, observable);
  }
}
