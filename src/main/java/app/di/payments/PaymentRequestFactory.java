package app.di.payments;

import a40.d_2;

import app.device3.LifecycleSource;
import app.device3.NotificationHandler;
import app.router.RouterAttachmentInteractor;

import com.belleto.mobile.business.transfer.payment.PaymentInput;

import f50.a_2;

import kotlin.jvm.functions.Function1;

/**
 * Builds a new PaymentExecutor2 on each get call from five dependencies. The last is an Function1 keyed
 * by String whose value type nests PaymentResult and PaymentInput.
 */
public final class PaymentRequestFactory implements d_2<PaymentExecutor2> {
  public final a_2<RouterAttachmentInteractor> configProvider;

  public final a_2<PaymentExecutor> paymentTypeProvider;

  public final a_2<NotificationHandler> sessionProvider;

  public final a_2<LifecycleSource> limitsProvider;

  /**
   * b40.j_2 and kotlin.Pair share a simple name, so both stay fully qualified; importing either one
   * would make the other ambiguous.
   */
  public final a_2<Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>>> paymentInputProvider;

  public PaymentRequestFactory(a_2<RouterAttachmentInteractor> configProvider,
      a_2<PaymentExecutor> paymentTypeProvider,
      a_2<NotificationHandler> sessionProvider,
      a_2<LifecycleSource> limitsProvider,
      a_2<Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>>> paymentInputProvider) {
    this.configProvider = configProvider;
    this.paymentTypeProvider = paymentTypeProvider;
    this.sessionProvider = sessionProvider;
    this.limitsProvider = limitsProvider;
    this.paymentInputProvider = paymentInputProvider;
  }

  public static PaymentRequestFactory create(a_2<RouterAttachmentInteractor> configProvider,
      a_2<PaymentExecutor> paymentTypeProvider,
      a_2<NotificationHandler> sessionProvider,
      a_2<LifecycleSource> limitsProvider,
      a_2<Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>>> paymentInputProvider) {
    return new PaymentRequestFactory(configProvider, paymentTypeProvider, sessionProvider, limitsProvider, paymentInputProvider);
  }

  public static PaymentExecutor2 newInstance(RouterAttachmentInteractor configuration,
      PaymentExecutor paymentType, NotificationHandler session, LifecycleSource limits,
      Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>> paymentInput) {
    return new PaymentExecutor2(configuration, paymentType, session, limits, paymentInput);
  }

  @Override
  public PaymentExecutor2 get() {
    // Providers are read left to right in constructor order, with one get each.
    return newInstance(configProvider.get(), paymentTypeProvider.get(), sessionProvider.get(), limitsProvider.get(), paymentInputProvider.get());
  }
}
