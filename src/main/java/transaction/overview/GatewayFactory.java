/*
 * Builds DetailedTransactionRepository objects for dagger's Factory interface from a single
 * provider of app.payments.di.TransactionRepository. get() resolves the provider on every call and
 * wraps the result in a new repository. The explicit import picks that type over the
 * TransactionRepository class in this package.
 */
package transaction.overview;

import dagger.internal.Factory;

import app.payments.di.TransactionRepository;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<DetailedTransactionRepository> {
  public final Provider<TransactionRepository> gatewayProvider;

  public GatewayFactory(Provider<TransactionRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public DetailedTransactionRepository get() {
    return newInstance(gatewayProvider.get());
  }

  public static GatewayFactory create(Provider<TransactionRepository> gatewayProvider) {
    return new GatewayFactory(gatewayProvider);
  }

  public static DetailedTransactionRepository newInstance(
      TransactionRepository transactionRepository) {
    return new DetailedTransactionRepository(transactionRepository);
  }
}
