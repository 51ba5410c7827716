/*
 * Stateless Dagger factory for PollData. create() always hands back the single holder INSTANCE,
 * and get() delegates to newInstance, which calls ConfigProviders.provideCountryRepository.
 */
package app.di3;

import dagger.internal.Factory;

import app.polling.PollData;

public final class AnalyticsFactory implements Factory<PollData> {
  @Override
  public PollData get() {
    return newInstance();
  }

  public static AnalyticsFactory create() {
    return SingletonHolder.instance();
  }

  public static PollData newInstance() {
    // Throws NullPointerException if the provider method yields null, instead of returning null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ConfigProviders.provideCountryRepository());
  }

  public static final class SingletonHolder {
    public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

    public static AnalyticsFactory instance() {
      return INSTANCE;
    }
  }
}
