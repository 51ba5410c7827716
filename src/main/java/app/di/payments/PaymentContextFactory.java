/*
 * Creates ScheduledPaymentUseCase objects for Dagger. get reads a PaymentRepository, a
 * DeviceRepository and a ResultMapper from String to b_2. newInstance then passes them in that
 * order to the use case constructor.
 */
package app.di.payments;

import dagger.internal.Factory;

import app.device3.DeviceRepository;
import app.payment.PaymentRepository;
import app.router.ResultMapper;

import b40.b_2;

import javax.inject.Provider;

public final class PaymentContextFactory implements Factory<ScheduledPaymentUseCase> {
  public final Provider<PaymentRepository> gatewayProvider;

  public final Provider<DeviceRepository> contractsProvider;

  /**
   * The mapper is handed over as an object; this factory never applies it to any String.
   */
  public final Provider<ResultMapper<String, b_2>> mapProvider;

  public PaymentContextFactory(Provider<PaymentRepository> gatewayProvider,
      Provider<DeviceRepository> contractsProvider,
      Provider<ResultMapper<String, b_2>> mapProvider) {
    this.gatewayProvider = gatewayProvider;
    this.contractsProvider = contractsProvider;
    this.mapProvider = mapProvider;
  }

  public static PaymentContextFactory create(Provider<PaymentRepository> gatewayProvider,
      Provider<DeviceRepository> contractsProvider,
      Provider<ResultMapper<String, b_2>> mapProvider) {
    return new PaymentContextFactory(gatewayProvider, contractsProvider, mapProvider);
  }

  public static ScheduledPaymentUseCase newInstance(PaymentRepository gateway,
      DeviceRepository contracts, ResultMapper<String, b_2> map) {
    return new ScheduledPaymentUseCase(gateway, contracts, map);
  }

  @Override
  public ScheduledPaymentUseCase get() {
    // Read order follows the argument list, so an exception from gatewayProvider leaves the other
    // two providers untouched.
    return newInstance(gatewayProvider.get(), contractsProvider.get(), mapProvider.get());
  }
}
