/*
 * Dagger factory that produces a CountryEndpointDelegate by reading a SettingsStore and a
 * SettingsReader from its providers. It passes both to
 * AppProviders.provideCountryConfigurationRepository. In this package, SettingsFactory and
 * SettingsReaderFactory make these two types, the reader from a store.
 */
package app.di3;

import dagger.internal.Factory;

import app.locale.CountryEndpointDelegate;

import app.locale.SettingsReader;

import app.locale.SettingsStore;

public final class SessionStoreFactory implements Factory<CountryEndpointDelegate> {
  /**
   * readerProvider holds the SettingsStore and writerProvider the SettingsReader, whatever their
   * names suggest. They are passed in that order.
   */
  public final javax.inject.Provider<SettingsStore> readerProvider;

  public final javax.inject.Provider<SettingsReader> writerProvider;

  public SessionStoreFactory(javax.inject.Provider<SettingsStore> readerProvider,
      javax.inject.Provider<SettingsReader> writerProvider) {
    this.readerProvider = readerProvider;
    this.writerProvider = writerProvider;
  }

  public static SessionStoreFactory create(javax.inject.Provider<SettingsStore> readerProvider,
      javax.inject.Provider<SettingsReader> writerProvider) {
    return new SessionStoreFactory(readerProvider, writerProvider);
  }

  public static CountryEndpointDelegate newInstance(SettingsStore reader, SettingsReader writer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideCountryConfigurationRepository(reader, writer));
  }

  @Override
  public CountryEndpointDelegate get() {
    return newInstance(readerProvider.get(), writerProvider.get());
  }
}
