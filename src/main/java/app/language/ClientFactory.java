package app.language;

import a40.d_2;
import a40.h_2;

import app.locale.Language;
import app.locale.LanguageRepository;

import f50.a_2;

/**
 * Supplies the Language from the repository. Every get() resolves moduleProvider again.
 */
public final class ClientFactory implements d_2<Language> {
  public final a_2<LanguageRepository> moduleProvider;

  public ClientFactory(a_2<LanguageRepository> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Language get() {
    return newInstance(moduleProvider.get());
  }

  public static ClientFactory create(a_2<LanguageRepository> moduleProvider) {
    return new ClientFactory(moduleProvider);
  }

  /**
   * This static form lets callers pass a repository directly, bypassing moduleProvider.
   */
  public static Language newInstance(LanguageRepository module) {
    return h_2.d(LanguageModule.provideLanguageRepository(module));
  }
}
