/*
 * Builds SavingsGoalImageRepositoryImpl instances. Each get() call pulls one value from each of
 * the three stored providers and passes them to newInstance. The static create() and newInstance
 * let callers build the factory, or the repository itself, without an existing factory instance.
 */
package app.factories.application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.locale.LanguageRepository;

import app.external.UriFileResolver;

/**
 * Produces the SavingsGoalImageRepositoryImpl from a SavingsGraphQlApi, a LanguageRepository and a UriFileResolver.
 */
public final class ThreeDependencyFactory implements Factory<SavingsGoalImageRepositoryImpl> {
  /**
   * Source of the repository's first constructor argument, a SavingsGraphQlApi.
   */
  public final Provider<SavingsGraphQlApi> databaseProvider;

  /**
   * Source of the second constructor argument, a LanguageRepository.
   */
  public final Provider<LanguageRepository> settingsProvider;

  /**
   * Source of the third constructor argument, a UriFileResolver.
   */
  public final Provider<UriFileResolver> limitsProvider;

  public ThreeDependencyFactory(Provider<SavingsGraphQlApi> databaseProvider,
      Provider<LanguageRepository> settingsProvider, Provider<UriFileResolver> limitsProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.limitsProvider = limitsProvider;
  }

  @Override
  public SavingsGoalImageRepositoryImpl get() {
    // Arguments follow the SavingsGoalImageRepositoryImpl constructor order. The three providers are resolved left
    // to right on every call.
    return newInstance(databaseProvider.get(), settingsProvider.get(), limitsProvider.get());
  }

  public static ThreeDependencyFactory create(Provider<SavingsGraphQlApi> databaseProvider,
      Provider<LanguageRepository> settingsProvider,
      Provider<UriFileResolver> limitsProvider) {
    return new ThreeDependencyFactory(databaseProvider, settingsProvider, limitsProvider);
  }

  /**
   * Builds the repository straight from values that are already resolved, without touching any
   * Provider.
   */
  public static SavingsGoalImageRepositoryImpl newInstance(SavingsGraphQlApi database, LanguageRepository settings,
      UriFileResolver limits) {
    return new SavingsGoalImageRepositoryImpl(database, settings, limits);
  }
}
