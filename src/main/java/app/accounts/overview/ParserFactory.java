/*
 * Creates an OverviewAccountsBuilder for dagger from a single AnalyticsModule.Builder provider,
 * producing a new builder object on each get() call; create and newInstance are static shortcuts
 * for the factory and the builder respectively.
 */
package app.accounts.overview;

import dagger.internal.Factory;
import app.di.analytics.AnalyticsModule;
import javax.inject.Provider;

public final class ParserFactory implements Factory<OverviewAccountsBuilder> {
  public final Provider<AnalyticsModule.Builder> provider;

  public ParserFactory(Provider<AnalyticsModule.Builder> provider) {
    this.provider = provider;
  }

  public static ParserFactory create(Provider<AnalyticsModule.Builder> provider) {
    return new ParserFactory(provider);
  }

  public static OverviewAccountsBuilder newInstance(AnalyticsModule.Builder builder) {
    return new OverviewAccountsBuilder(builder);
  }

  @Override
  public OverviewAccountsBuilder get() {
    return newInstance(provider.get());
  }
}
