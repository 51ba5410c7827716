package app.di3;

import a40.d_2;

import app.locale.SettingsReader;

import app.locale.SettingsStore;

/**
 * Derives the SettingsReader from a SettingsStore via
 * ConfigProviders.provideEndpointConfiguration. The store is fetched from its provider on every
 * get().
 */
public final class SettingsReaderFactory implements d_2<SettingsReader> {
  public final f50.a_2<SettingsStore> storeProvider;

  public SettingsReaderFactory(f50.a_2<SettingsStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static SettingsReaderFactory create(f50.a_2<SettingsStore> storeProvider) {
    return new SettingsReaderFactory(storeProvider);
  }

  public static SettingsReader newInstance(SettingsStore store) {
    return a40.h_2.d(ConfigProviders.provideEndpointConfiguration(store));
  }

  @Override
  public SettingsReader get() {
    return newInstance(storeProvider.get());
  }
}
