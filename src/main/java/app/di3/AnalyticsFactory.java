package app.di3;

import a40.d_2;

import app.polling.PollData;

/**
 * Yields PollData from ConfigProviders.provideCountryRepository. create() always returns the
 * shared instance, which holds no fields.
 */
public final class AnalyticsFactory implements d_2<PollData> {
  @Override
  public PollData get() {
    return newInstance();
  }

  public static AnalyticsFactory create() {
    return SingletonHolder.instance();
  }

  public static PollData newInstance() {
    return a40.h_2.d(ConfigProviders.provideCountryRepository());
  }

  public static final class SingletonHolder {
    public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

    public static AnalyticsFactory instance() {
      return INSTANCE;
    }
  }
}
