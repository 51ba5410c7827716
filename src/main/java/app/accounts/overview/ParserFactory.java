package app.accounts.overview;

import a40.d_2;
import app.di.analytics.AnalyticsModule;
import f50.a_2;

/**
 * Builds a new OverviewAccountsBuilder on each get(), from the AnalyticsModule.Builder that
 * provider yields at that call.
 */
public final class ParserFactory implements d_2<OverviewAccountsBuilder> {
  public final a_2<AnalyticsModule.Builder> provider;

  public ParserFactory(a_2<AnalyticsModule.Builder> provider) {
    this.provider = provider;
  }

  public static ParserFactory create(a_2<AnalyticsModule.Builder> provider) {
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
