/*
 * Builds a ChangeLanguageInteractorImpl from a LanguageRepository. get() resolves the single
 * provider on every call and delegates to newInstance. create() wraps a given provider in a fresh
 * factory.
 */
package app.factories.language;

import dagger.internal.Factory;

import com.belleto.mobile.business.language.ChangeLanguageInteractorImpl;

import javax.inject.Provider;

import app.locale.LanguageRepository;

public final class ChangeLanguageInteractorFactory implements Factory<ChangeLanguageInteractorImpl> {
  public final Provider<LanguageRepository> languageSettingsProvider;

  public ChangeLanguageInteractorFactory(Provider<LanguageRepository> languageSettingsProvider) {
    this.languageSettingsProvider = languageSettingsProvider;
  }

  @Override
  public ChangeLanguageInteractorImpl get() {
    return newInstance(languageSettingsProvider.get());
  }

  public static ChangeLanguageInteractorFactory create(
      Provider<LanguageRepository> languageSettingsProvider) {
    return new ChangeLanguageInteractorFactory(languageSettingsProvider);
  }

  /**
   * Constructs the interactor directly from an already resolved LanguageRepository, without going
   * through the provider.
   */
  public static ChangeLanguageInteractorImpl newInstance(LanguageRepository languageSettings) {
    return new ChangeLanguageInteractorImpl(languageSettings);
  }
}
