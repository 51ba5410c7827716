/*
 * Dagger factory that assembles PfmSelectCategoryInteractorImpl from five providers: a
 * SplitCategoriesSource, an AccountSearchService, a SelectedCustomer, a String and a DetailsView.
 * Providers stay unresolved until get. get resolves them left to right and passes the values by
 * position through newInstance to the constructor, so each get yields a new interactor.
 */
package app.factories.pfm2;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import app.zenrivia.SplitCategoriesSource;

import com.belleto.mobile.business.overview.pfm.select.PfmSelectCategoryInteractorImpl;

import javax.inject.Provider;

public final class PfmSelectCategoryInteractorFactory implements Factory<PfmSelectCategoryInteractorImpl> {
  public final Provider<SplitCategoriesSource> repositoryProvider;

  public final Provider<AccountSearchService> clientProvider;

  public final Provider<SelectedCustomer> categoryProvider;

  /**
   * Its value reaches categoryId purely by position. Inserting another String dependency ahead of
   * it would still compile but would pass the wrong value.
   */
  public final Provider<String> categoryIdProvider;

  public final Provider<DetailsView> mapperProvider;

  public PfmSelectCategoryInteractorFactory(Provider<SplitCategoriesSource> repositoryProvider,
      Provider<AccountSearchService> clientProvider, Provider<SelectedCustomer> categoryProvider,
      Provider<String> categoryIdProvider, Provider<DetailsView> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.categoryProvider = categoryProvider;
    this.categoryIdProvider = categoryIdProvider;
    this.mapperProvider = mapperProvider;
  }

  public static PfmSelectCategoryInteractorFactory create(
      Provider<SplitCategoriesSource> repositoryProvider, Provider<AccountSearchService> clientProvider,
      Provider<SelectedCustomer> categoryProvider, Provider<String> categoryIdProvider,
      Provider<DetailsView> mapperProvider) {
    return new PfmSelectCategoryInteractorFactory(repositoryProvider, clientProvider, categoryProvider, categoryIdProvider, mapperProvider);
  }

  public static PfmSelectCategoryInteractorImpl newInstance(SplitCategoriesSource repository,
      AccountSearchService client, SelectedCustomer category, String categoryId, DetailsView mapper) {
    return new PfmSelectCategoryInteractorImpl(repository, client, category, categoryId, mapper);
  }

  /**
   * A provider that throws stops the call before the later providers are resolved, and no
   * interactor is returned.
   */
  @Override
  public PfmSelectCategoryInteractorImpl get() {
    return newInstance(repositoryProvider.get(), clientProvider.get(), categoryProvider.get(), categoryIdProvider.get(), mapperProvider.get());
  }
}
