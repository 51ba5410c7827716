package app.di.payments;

import a40.d_2;

import app.payment.PaymentRepository;

import f50.a_2;

/**
 * Builds a new PaymentSigningStatusChecker on each get call. Its only dependency is the
 * PaymentRepository from gatewayProvider.
 */
public final class PaymentHistoryFactory implements d_2<PaymentSigningStatusChecker> {
  public final a_2<PaymentRepository> gatewayProvider;

  public PaymentHistoryFactory(a_2<PaymentRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentHistoryFactory create(a_2<PaymentRepository> gatewayProvider) {
    return new PaymentHistoryFactory(gatewayProvider);
  }

  public static PaymentSigningStatusChecker newInstance(PaymentRepository gateway) {
    return new PaymentSigningStatusChecker(gateway);
  }

  @Override
  public PaymentSigningStatusChecker get() {
    return newInstance(gatewayProvider.get());
  }
}
