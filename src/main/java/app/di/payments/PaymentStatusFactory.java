package app.di.payments;

import a40.d_2;

import app.payment.PaymentRepository;

import f50.a_2;

/**
 * Each get call yields a new PaymentSigningInitiator. gatewayProvider is read on every call, not
 * once at construction.
 */
public final class PaymentStatusFactory implements d_2<PaymentSigningInitiator> {
  public final a_2<PaymentRepository> gatewayProvider;

  public PaymentStatusFactory(a_2<PaymentRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentStatusFactory create(a_2<PaymentRepository> gatewayProvider) {
    return new PaymentStatusFactory(gatewayProvider);
  }

  public static PaymentSigningInitiator newInstance(PaymentRepository gateway) {
    return new PaymentSigningInitiator(gateway);
  }

  @Override
  public PaymentSigningInitiator get() {
    return newInstance(gatewayProvider.get());
  }
}
