/*
 * Supplies PaymentSigningInitiator instances to Dagger, each constructed by newInstance around the
 * PaymentRepository that get reads from gatewayProvider.
 */
package app.di.payments;

import dagger.internal.Factory;

import app.payment.PaymentRepository;

import javax.inject.Provider;

public final class PaymentStatusFactory implements Factory<PaymentSigningInitiator> {
  public final Provider<PaymentRepository> gatewayProvider;

  public PaymentStatusFactory(Provider<PaymentRepository> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentStatusFactory create(Provider<PaymentRepository> gatewayProvider) {
    return new PaymentStatusFactory(gatewayProvider);
  }

  public static PaymentSigningInitiator newInstance(PaymentRepository gateway) {
    return new PaymentSigningInitiator(gateway);
  }

  @Override
  public PaymentSigningInitiator get() {
    // Each call reads the provider once and builds one new initiator; the factory keeps no
    // instance.
    return newInstance(gatewayProvider.get());
  }
}
