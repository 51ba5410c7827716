/*
 * Stateless Dagger factory for SettingsStore. create() returns the shared holder INSTANCE, and
 * each get() calls ConfigProviders.provideCountryConfiguration through newInstance.
 */
package app.di3;

import dagger.internal.Factory;

import app.locale.SettingsStore;

public final class SettingsFactory implements Factory<SettingsStore> {
  @Override
  public SettingsStore get() {
    return newInstance();
  }

  public static SettingsFactory create() {
    return SingletonHolder.instance();
  }

  public static SettingsStore newInstance() {
    // Takes no inputs, so each call depends only on what provideCountryConfiguration returns. A
    // null return throws here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ConfigProviders.provideCountryConfiguration());
  }

  public static final class SingletonHolder {
    public static final SettingsFactory INSTANCE = new SettingsFactory();

    public static SettingsFactory instance() {
      return INSTANCE;
    }
  }
}
