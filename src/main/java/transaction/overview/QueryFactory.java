/*
 * Builds this package's TransactionRepository, not the app.payments.di one used by GatewayFactory
 * and ServiceFactory, from a TransactionApi and a FeatureRepository. Both providers are stored at
 * construction. get() resolves them in that order on each call and passes them to newInstance,
 * which constructs a new repository.
 */
package transaction.overview;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

public final class QueryFactory implements Factory<TransactionRepository> {
  public final Provider<TransactionApi> repositoryProvider;

  public final Provider<FeatureRepository> featureRepositoryProvider;

  public QueryFactory(Provider<TransactionApi> repositoryProvider,
      Provider<FeatureRepository> featureRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureRepositoryProvider = featureRepositoryProvider;
  }

  @Override
  public TransactionRepository get() {
    return newInstance(repositoryProvider.get(), featureRepositoryProvider.get());
  }

  public static QueryFactory create(Provider<TransactionApi> repositoryProvider,
      Provider<FeatureRepository> featureRepositoryProvider) {
    return new QueryFactory(repositoryProvider, featureRepositoryProvider);
  }

  public static TransactionRepository newInstance(TransactionApi repository,
      FeatureRepository featureRepository) {
    return new TransactionRepository(repository, featureRepository);
  }
}
