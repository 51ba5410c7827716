package app.di3;

import a40.d_2;

import app.locale.SettingsStore;

/**
 * SettingsStore comes from ConfigProviders.provideCountryConfiguration. The factory keeps no
 * fields, so a single shared instance serves every create().
 */
public final class SettingsFactory implements d_2<SettingsStore> {
  @Override
  public SettingsStore get() {
    return newInstance();
  }

  public static SettingsFactory create() {
    return SingletonHolder.instance();
  }

  public static SettingsStore newInstance() {
    return a40.h_2.d(ConfigProviders.provideCountryConfiguration());
  }

  public static final class SingletonHolder {
    public static final SettingsFactory INSTANCE = new SettingsFactory();

    public static SettingsFactory instance() {
      return INSTANCE;
    }
  }
}
