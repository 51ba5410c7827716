package transaction.overview;

import a40.d_2;

import app.feature3.FeatureRepository;

import f50.a_2;

/**
 * TransactionRepository here is this package's own class, with no import, unlike the one
 * ServiceFactory and GatewayFactory consume. Both providers are read on every get().
 */
public final class QueryFactory implements d_2<TransactionRepository> {
  public final a_2<TransactionApi> repositoryProvider;

  public final a_2<FeatureRepository> featureRepositoryProvider;

  public QueryFactory(a_2<TransactionApi> repositoryProvider,
      a_2<FeatureRepository> featureRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureRepositoryProvider = featureRepositoryProvider;
  }

  @Override
  public TransactionRepository get() {
    return newInstance(repositoryProvider.get(), featureRepositoryProvider.get());
  }

  public static QueryFactory create(a_2<TransactionApi> repositoryProvider,
      a_2<FeatureRepository> featureRepositoryProvider) {
    return new QueryFactory(repositoryProvider, featureRepositoryProvider);
  }

  public static TransactionRepository newInstance(TransactionApi repository,
      FeatureRepository featureRepository) {
    return new TransactionRepository(repository, featureRepository);
  }
}
