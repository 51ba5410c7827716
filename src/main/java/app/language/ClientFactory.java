/*
 * Supplies a Language on each get() by resolving a LanguageRepository and passing it to
 * LanguageModule.provideLanguageRepository, with no caching in this factory.
 */
package app.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.locale.Language;
import app.locale.LanguageRepository;

import javax.inject.Provider;

public final class ClientFactory implements Factory<Language> {
  public final Provider<LanguageRepository> moduleProvider;

  public ClientFactory(Provider<LanguageRepository> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Language get() {
    return newInstance(moduleProvider.get());
  }

  public static ClientFactory create(Provider<LanguageRepository> moduleProvider) {
    return new ClientFactory(moduleProvider);
  }

  public static Language newInstance(LanguageRepository module) {
    // The module's result must be non-null; a null makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(LanguageModule.provideLanguageRepository(module));
  }
}
