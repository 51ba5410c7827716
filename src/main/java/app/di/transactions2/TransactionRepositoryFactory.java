/*
 * Produces TransactionDetailsProvider objects for Dagger: get reads a TransactionRepository and a
 * SplitCategoriesSource, and newInstance passes them in that order to the
 * TransactionDetailsProvider constructor.
 */
package app.di.transactions2;

import dagger.internal.Factory;

import app.zenrivia.SplitCategoriesSource;

import javax.inject.Provider;

public final class TransactionRepositoryFactory implements Factory<TransactionDetailsProvider> {
  public final Provider<TransactionRepository> dataSourceProvider;

  /**
   * Supplies the SplitCategoriesSource that newInstance receives as cache, the second constructor
   * argument.
   */
  public final Provider<SplitCategoriesSource> cacheProvider;

  public TransactionRepositoryFactory(Provider<TransactionRepository> dataSourceProvider,
      Provider<SplitCategoriesSource> cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static TransactionRepositoryFactory create(
      Provider<TransactionRepository> dataSourceProvider,
      Provider<SplitCategoriesSource> cacheProvider) {
    return new TransactionRepositoryFactory(dataSourceProvider, cacheProvider);
  }

  public static TransactionDetailsProvider newInstance(TransactionRepository dataSource,
      SplitCategoriesSource cache) {
    return new TransactionDetailsProvider(dataSource, cache);
  }

  @Override
  public TransactionDetailsProvider get() {
    // dataSourceProvider is read before cacheProvider, so if it throws, the cache source is never
    // fetched.
    return newInstance(dataSourceProvider.get(), cacheProvider.get());
  }
}
