/*
 * Supplies the AppPreferences returned by the bound AppProviders module's provideSettingsStore. A
 * null result fails through checkNotNull. get() asks the module on every call, so whether the same
 * store comes back depends on the module.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import app.preferences3.AppPreferences;

import dagger.internal.Factory;

/**
 * A {@link Factory} for generating instances of {@link AppPreferences}.
 */
public final class SettingsStoreFactory implements Factory<AppPreferences> {
  public final AppProviders module;

  public SettingsStoreFactory(AppProviders module) {
    this.module = module;
  }

  public static SettingsStoreFactory create(AppProviders module) {
    return new SettingsStoreFactory(module);
  }

  public static AppPreferences provideSettingsStore(AppProviders instance) {
    return checkNotNull(instance.provideSettingsStore());
  }

  @Override
  public AppPreferences get() {
    return provideSettingsStore(module);
  }
}
