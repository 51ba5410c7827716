/*
 * Supplies OverviewTotalsNodeBuilder objects. get() pulls an
 * OverviewTotalsComponent.ComponentBuilder from the stored provider and hands it to newInstance(),
 * which calls the builder's constructor, so each call yields a new builder.
 */
package app.di.auth2;

import dagger.internal.Factory;

import javax.inject.Provider;

import overviewtotals.OverviewTotalsComponent;

public final class SessionCacheFactory implements Factory<OverviewTotalsNodeBuilder> {
  public final Provider<OverviewTotalsComponent.ComponentBuilder> provider;

  public SessionCacheFactory(Provider<OverviewTotalsComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  public static SessionCacheFactory create(Provider<OverviewTotalsComponent.ComponentBuilder> provider) {
    return new SessionCacheFactory(provider);
  }

  public static OverviewTotalsNodeBuilder newInstance(OverviewTotalsComponent.ComponentBuilder componentBuilder) {
    return new OverviewTotalsNodeBuilder(componentBuilder);
  }

  @Override
  public OverviewTotalsNodeBuilder get() {
    // The provider is read here rather than in the constructor, so nothing is resolved until a
    // builder is requested.
    return newInstance(provider.get());
  }
}
