package transaction.overview;

import a40.d_2;

import app.payments.di.TransactionRepository;

import f50.a_2;

/**
 * The TransactionRepository here is the imported app.payments.di one, which shadows this package's
 * class of the same name. get() builds a new CombinedTransactionRepository each call.
 */
public final class ServiceFactory implements d_2<CombinedTransactionRepository> {
  public final a_2<TransactionRepository> gatewayProvider;

  public ServiceFactory(a_2<TransactionRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public CombinedTransactionRepository get() {
    return newInstance(gatewayProvider.get());
  }

  public static ServiceFactory create(a_2<TransactionRepository> gatewayProvider) {
    return new ServiceFactory(gatewayProvider);
  }

  public static CombinedTransactionRepository newInstance(
      TransactionRepository gatewayRepository) {
    return new CombinedTransactionRepository(gatewayRepository);
  }
}
