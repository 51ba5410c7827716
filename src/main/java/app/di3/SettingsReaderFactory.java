/*
 * Dagger factory that derives a SettingsReader from a SettingsStore. get() reads storeProvider and
 * passes the store to ConfigProviders.provideEndpointConfiguration.
 */
package app.di3;

import dagger.internal.Factory;

import app.locale.SettingsReader;

import app.locale.SettingsStore;

public final class SettingsReaderFactory implements Factory<SettingsReader> {
  public final javax.inject.Provider<SettingsStore> storeProvider;

  public SettingsReaderFactory(javax.inject.Provider<SettingsStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static SettingsReaderFactory create(javax.inject.Provider<SettingsStore> storeProvider) {
    return new SettingsReaderFactory(storeProvider);
  }

  public static SettingsReader newInstance(SettingsStore store) {
    // A null result throws NullPointerException here instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ConfigProviders.provideEndpointConfiguration(store));
  }

  @Override
  public SettingsReader get() {
    return newInstance(storeProvider.get());
  }
}
