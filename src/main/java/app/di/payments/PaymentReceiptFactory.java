package app.di.payments;

import a40.d_2;

import app.payment.PaymentRepository;

import f50.a_2;

/**
 * Each get call yields a new PinSigningUseCase that wraps the PaymentRepository returned by
 * gatewayProvider at that time.
 */
public final class PaymentReceiptFactory implements d_2<PinSigningUseCase> {
  public final a_2<PaymentRepository> gatewayProvider;

  public PaymentReceiptFactory(a_2<PaymentRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentReceiptFactory create(a_2<PaymentRepository> gatewayProvider) {
    return new PaymentReceiptFactory(gatewayProvider);
  }

  public static PinSigningUseCase newInstance(PaymentRepository gateway) {
    return new PinSigningUseCase(gateway);
  }

  @Override
  public PinSigningUseCase get() {
    return newInstance(gatewayProvider.get());
  }
}
