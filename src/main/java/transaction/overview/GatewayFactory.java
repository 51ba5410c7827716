package transaction.overview;

import a40.d_2;

import app.payments.di.TransactionRepository;

import f50.a_2;

/**
 * Like ServiceFactory, this consumes the imported app.payments.di TransactionRepository, not this
 * package's. get() builds a new DetailedTransactionRepository each call.
 */
public final class GatewayFactory implements d_2<DetailedTransactionRepository> {
  public final a_2<TransactionRepository> gatewayProvider;

  public GatewayFactory(a_2<TransactionRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public DetailedTransactionRepository get() {
    return newInstance(gatewayProvider.get());
  }

  public static GatewayFactory create(a_2<TransactionRepository> gatewayProvider) {
    return new GatewayFactory(gatewayProvider);
  }

  public static DetailedTransactionRepository newInstance(
      TransactionRepository transactionRepository) {
    return new DetailedTransactionRepository(transactionRepository);
  }
}
