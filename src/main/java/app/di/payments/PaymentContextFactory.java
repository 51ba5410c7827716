package app.di.payments;

import a40.d_2;

import app.device3.DeviceRepository;
import app.payment.PaymentRepository;
import app.router.ResultMapper;

import b40.b_2;

import f50.a_2;

/**
 * Yields a new ScheduledPaymentUseCase on each get call, built from the payment repository, the
 * device repository and a String-keyed mapper.
 */
public final class PaymentContextFactory implements d_2<ScheduledPaymentUseCase> {
  public final a_2<PaymentRepository> gatewayProvider;

  public final a_2<DeviceRepository> contractsProvider;

  public final a_2<ResultMapper<String, b_2>> mapProvider;

  public PaymentContextFactory(a_2<PaymentRepository> gatewayProvider,
      a_2<DeviceRepository> contractsProvider,
      a_2<ResultMapper<String, b_2>> mapProvider) {
    this.gatewayProvider = gatewayProvider;
    this.contractsProvider = contractsProvider;
    this.mapProvider = mapProvider;
  }

  public static PaymentContextFactory create(a_2<PaymentRepository> gatewayProvider,
      a_2<DeviceRepository> contractsProvider,
      a_2<ResultMapper<String, b_2>> mapProvider) {
    return new PaymentContextFactory(gatewayProvider, contractsProvider, mapProvider);
  }

  public static ScheduledPaymentUseCase newInstance(PaymentRepository gateway,
      DeviceRepository contracts, ResultMapper<String, b_2> map) {
    return new ScheduledPaymentUseCase(gateway, contracts, map);
  }

  @Override
  public ScheduledPaymentUseCase get() {
    // All three providers are read in constructor order before the use case is created.
    return newInstance(gatewayProvider.get(), contractsProvider.get(), mapProvider.get());
  }
}
