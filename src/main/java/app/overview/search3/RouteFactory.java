package app.overview.search3;

import a40.d_2;

import f50.a_2;

import component.OverviewSearchComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteFactory implements d_2<OverviewSearchBuilder> {
  public final a_2<OverviewSearchComponent.ComponentBuilder> provider;

  public RouteFactory(a_2<OverviewSearchComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public OverviewSearchBuilder get() {
    return newInstance(provider.get());
  }

  public static RouteFactory create(
      a_2<OverviewSearchComponent.ComponentBuilder> provider) {
    return new RouteFactory(provider);
  }

  public static OverviewSearchBuilder newInstance(
      OverviewSearchComponent.ComponentBuilder builder) {
    return new OverviewSearchBuilder(builder);
  }
}
