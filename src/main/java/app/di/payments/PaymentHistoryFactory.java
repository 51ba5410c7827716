/*
 * Supplies PaymentSigningStatusChecker instances to Dagger, each built by newInstance from the
 * single PaymentRepository that get reads from gatewayProvider.
 */
package app.di.payments;

import dagger.internal.Factory;

import app.payment.PaymentRepository;

import javax.inject.Provider;

public final class PaymentHistoryFactory implements Factory<PaymentSigningStatusChecker> {
  public final Provider<PaymentRepository> gatewayProvider;

  public PaymentHistoryFactory(Provider<PaymentRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentHistoryFactory create(Provider<PaymentRepository> gatewayProvider) {
    return new PaymentHistoryFactory(gatewayProvider);
  }

  public static PaymentSigningStatusChecker newInstance(PaymentRepository gateway) {
    return new PaymentSigningStatusChecker(gateway);
  }

  @Override
  public PaymentSigningStatusChecker get() {
    // Each call creates a new checker; only the repository behind it may be shared, depending on
    // what gatewayProvider returns.
    return newInstance(gatewayProvider.get());
  }
}
