package app.di.transactions2;

import a40.d_2;

import app.zenrivia.SplitCategoriesSource;

import f50.a_2;

/**
 * Produces a new TransactionDetailsProvider on each get call, pairing a TransactionRepository with
 * a SplitCategoriesSource.
 */
public final class TransactionRepositoryFactory implements d_2<TransactionDetailsProvider> {
  public final a_2<TransactionRepository> dataSourceProvider;

  public final a_2<SplitCategoriesSource> cacheProvider;

  public TransactionRepositoryFactory(a_2<TransactionRepository> dataSourceProvider,
      a_2<SplitCategoriesSource> cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static TransactionRepositoryFactory create(
      a_2<TransactionRepository> dataSourceProvider,
      a_2<SplitCategoriesSource> cacheProvider) {
    return new TransactionRepositoryFactory(dataSourceProvider, cacheProvider);
  }

  /**
   * Parameter order follows the TransactionDetailsProvider constructor: data source first, then
   * the categories source.
   */
  public static TransactionDetailsProvider newInstance(TransactionRepository dataSource,
      SplitCategoriesSource cache) {
    return new TransactionDetailsProvider(dataSource, cache);
  }

  @Override
  public TransactionDetailsProvider get() {
    return newInstance(dataSourceProvider.get(), cacheProvider.get());
  }
}
