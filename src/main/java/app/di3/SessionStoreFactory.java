package app.di3;

import a40.d_2;

import app.locale.CountryEndpointDelegate;

import app.locale.SettingsReader;

import app.locale.SettingsStore;

/**
 * Produces the CountryEndpointDelegate via AppProviders.provideCountryConfigurationRepository.
 * Despite their names, readerProvider holds the SettingsStore and writerProvider holds the
 * SettingsReader.
 */
public final class SessionStoreFactory implements d_2<CountryEndpointDelegate> {
  public final f50.a_2<SettingsStore> readerProvider;

  public final f50.a_2<SettingsReader> writerProvider;

  public SessionStoreFactory(f50.a_2<SettingsStore> readerProvider,
      f50.a_2<SettingsReader> writerProvider) {
    this.readerProvider = readerProvider;
    this.writerProvider = writerProvider;
  }

  public static SessionStoreFactory create(f50.a_2<SettingsStore> readerProvider,
      f50.a_2<SettingsReader> writerProvider) {
    return new SessionStoreFactory(readerProvider, writerProvider);
  }

  public static CountryEndpointDelegate newInstance(SettingsStore reader, SettingsReader writer) {
    return a40.h_2.d(AppProviders.provideCountryConfigurationRepository(reader, writer));
  }

  @Override
  public CountryEndpointDelegate get() {
    return newInstance(readerProvider.get(), writerProvider.get());
  }
}
