/*
 * Creates an OverviewSearchBuilder for Dagger by fetching an
 * OverviewSearchComponent.ComponentBuilder from its provider and passing it to the builder's
 * constructor.
 */
package app.overview.search3;

import dagger.internal.Factory;

import javax.inject.Provider;

import component.OverviewSearchComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteFactory implements Factory<OverviewSearchBuilder> {
  public final Provider<OverviewSearchComponent.ComponentBuilder> provider;

  public RouteFactory(Provider<OverviewSearchComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public OverviewSearchBuilder get() {
    // Every call does a fresh provider lookup and returns a fresh OverviewSearchBuilder. Nothing
    // is cached here.
    return newInstance(provider.get());
  }

  public static RouteFactory create(
      Provider<OverviewSearchComponent.ComponentBuilder> provider) {
    return new RouteFactory(provider);
  }

  public static OverviewSearchBuilder newInstance(
      OverviewSearchComponent.ComponentBuilder builder) {
    return new OverviewSearchBuilder(builder);
  }
}
