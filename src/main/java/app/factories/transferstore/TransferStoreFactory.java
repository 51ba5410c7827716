/*
 * Builds ContactInfoProvider instances from a LanguageRepository and a FeatureRepository. get()
 * resolves both providers on each call and passes them to newInstance. create() wraps the two
 * providers in a new factory.
 */
package app.factories.transferstore;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.locale.LanguageRepository;

import app.feature3.FeatureRepository;

public final class TransferStoreFactory implements Factory<ContactInfoProvider> {
  /**
   * Supplies the LanguageRepository, the first constructor argument.
   */
  public final Provider<LanguageRepository> settingsProvider;

  /**
   * Supplies the FeatureRepository, the second constructor argument.
   */
  public final Provider<FeatureRepository> appSettingsProvider;

  public TransferStoreFactory(Provider<LanguageRepository> settingsProvider,
      Provider<FeatureRepository> appSettingsProvider) {
    this.settingsProvider = settingsProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public ContactInfoProvider get() {
    return newInstance(settingsProvider.get(), appSettingsProvider.get());
  }

  public static TransferStoreFactory create(Provider<LanguageRepository> settingsProvider,
      Provider<FeatureRepository> appSettingsProvider) {
    return new TransferStoreFactory(settingsProvider, appSettingsProvider);
  }

  /**
   * Builds the provider object directly from resolved values, in the same order as get().
   */
  public static ContactInfoProvider newInstance(LanguageRepository settings,
      FeatureRepository appSettings) {
    return new ContactInfoProvider(settings, appSettings);
  }
}
