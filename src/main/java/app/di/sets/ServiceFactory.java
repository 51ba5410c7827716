/*
 * Dagger factory that builds an OverviewRepositoryImpl from four providers kept in fields. get
 * takes one value from each provider, in field order, and passes them to newInstance, which calls
 * the constructor. Every get therefore makes a new repository; whether its dependencies are shared
 * is up to the providers.
 */
package app.di.sets;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.account3.SyncingAccountRepository;
import app.feature3.FeatureRepository;
import transaction.overview.TransactionRepository;

public final class ServiceFactory implements Factory<OverviewRepositoryImpl> {
  public final Provider<OverviewApi> settingsProvider;

  public final Provider<FeatureRepository> clientProvider;

  public final Provider<SyncingAccountRepository> repositoryProvider;

  public final Provider<TransactionRepository> analyticsProvider;

  public ServiceFactory(Provider<OverviewApi> settingsProvider,
      Provider<FeatureRepository> clientProvider,
      Provider<SyncingAccountRepository> repositoryProvider,
      Provider<TransactionRepository> analyticsProvider) {
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OverviewRepositoryImpl get() {
    // The providers are read only here, when get runs, not when the factory is created, so create
    // never resolves any dependency.
    return newInstance(settingsProvider.get(), clientProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  public static ServiceFactory create(
      Provider<OverviewApi> settingsProvider,
      Provider<FeatureRepository> clientProvider,
      Provider<SyncingAccountRepository> repositoryProvider,
      Provider<TransactionRepository> analyticsProvider) {
    return new ServiceFactory(settingsProvider, clientProvider, repositoryProvider, analyticsProvider);
  }

  public static OverviewRepositoryImpl newInstance(OverviewApi settings, FeatureRepository client,
      SyncingAccountRepository repository, TransactionRepository analytics) {
    return new OverviewRepositoryImpl(settings, client, repository, analytics);
  }
}
