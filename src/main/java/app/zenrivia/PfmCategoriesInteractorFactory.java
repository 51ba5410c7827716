package app.zenrivia;

import a40.d_2;

import app.locale.LanguageRepository;

import com.belleto.mobile.business.overview.pfm.categories.PfmCategoriesInteractorImpl;

import f50.a_2;

/**
 * Combines the language repository and the split-category source into a new
 * PfmCategoriesInteractorImpl per get().
 */
public final class PfmCategoriesInteractorFactory implements d_2<PfmCategoriesInteractorImpl> {
  public final a_2<LanguageRepository> repositoryProvider;

  public final a_2<SplitCategoriesSource> mapperProvider;

  public PfmCategoriesInteractorFactory(a_2<LanguageRepository> repository,
      a_2<SplitCategoriesSource> mapper) {
    this.repositoryProvider = repository;
    this.mapperProvider = mapper;
  }

  public static PfmCategoriesInteractorFactory create(
      a_2<LanguageRepository> repository, a_2<SplitCategoriesSource> mapper) {
    return new PfmCategoriesInteractorFactory(repository, mapper);
  }

  public static PfmCategoriesInteractorImpl newInstance(LanguageRepository repository,
      SplitCategoriesSource mapper) {
    return new PfmCategoriesInteractorImpl(repository, mapper);
  }

  @Override
  public PfmCategoriesInteractorImpl get() {
    // The repository provider runs before the mapper provider, and an exception from either stops
    // construction.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }
}
