/*
 * Builds CombinedTransactionRepository objects from one provider of the imported
 * app.payments.di.TransactionRepository, which shadows the class of the same name in this package.
 * Each get() resolves that provider and wraps the value in a new repository through newInstance.
 */
package transaction.overview;

import dagger.internal.Factory;

import app.payments.di.TransactionRepository;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<CombinedTransactionRepository> {
  public final Provider<TransactionRepository> gatewayProvider;

  public ServiceFactory(Provider<TransactionRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public CombinedTransactionRepository get() {
    return newInstance(gatewayProvider.get());
  }

  public static ServiceFactory create(Provider<TransactionRepository> gatewayProvider) {
    return new ServiceFactory(gatewayProvider);
  }

  public static CombinedTransactionRepository newInstance(
      TransactionRepository gatewayRepository) {
    return new CombinedTransactionRepository(gatewayRepository);
  }
}
