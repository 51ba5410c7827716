/*
 * Supplies PinSigningUseCase instances to Dagger: get reads one PaymentRepository from
 * gatewayProvider, and newInstance passes it to the use case constructor.
 */
package app.di.payments;

import dagger.internal.Factory;

import app.payment.PaymentRepository;

import javax.inject.Provider;

public final class PaymentReceiptFactory implements Factory<PinSigningUseCase> {
  public final Provider<PaymentRepository> gatewayProvider;

  public PaymentReceiptFactory(Provider<PaymentRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentReceiptFactory create(Provider<PaymentRepository> gatewayProvider) {
    return new PaymentReceiptFactory(gatewayProvider);
  }

  public static PinSigningUseCase newInstance(PaymentRepository gateway) {
    return new PinSigningUseCase(gateway);
  }

  @Override
  public PinSigningUseCase get() {
    // Nothing is cached, so repeated calls yield distinct PinSigningUseCase objects.
    return newInstance(gatewayProvider.get());
  }
}
