/*
 * Builds a new PfmCategoriesInteractorImpl on each get() from a LanguageRepository and a
 * SplitCategoriesSource, which are requested in that order.
 */
package app.zenrivia;

import dagger.internal.Factory;

import app.locale.LanguageRepository;

import com.belleto.mobile.business.overview.pfm.categories.PfmCategoriesInteractorImpl;

import javax.inject.Provider;

public final class PfmCategoriesInteractorFactory implements Factory<PfmCategoriesInteractorImpl> {
  public final Provider<LanguageRepository> repositoryProvider;

  /**
   * Filled from the constructor's mapper parameter. Its value becomes the second constructor
   * argument of the interactor.
   */
  public final Provider<SplitCategoriesSource> mapperProvider;

  public PfmCategoriesInteractorFactory(Provider<LanguageRepository> repository,
      Provider<SplitCategoriesSource> mapper) {
    this.repositoryProvider = repository;
    this.mapperProvider = mapper;
  }

  public static PfmCategoriesInteractorFactory create(
      Provider<LanguageRepository> repository, Provider<SplitCategoriesSource> mapper) {
    return new PfmCategoriesInteractorFactory(repository, mapper);
  }

  /**
   * Same construction as get(), but from values already in hand, so callers can build the
   * interactor without providers.
   */
  public static PfmCategoriesInteractorImpl newInstance(LanguageRepository repository,
      SplitCategoriesSource mapper) {
    return new PfmCategoriesInteractorImpl(repository, mapper);
  }

  @Override
  public PfmCategoriesInteractorImpl get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }
}
