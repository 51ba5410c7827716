/*
 * Supplies PaymentExecutor2 to Dagger by reading a RouterAttachmentInteractor, a PaymentExecutor,
 * a NotificationHandler, a LifecycleSource and a Kotlin Function1 from five providers. It hands
 * them to newInstance, which calls the PaymentExecutor2 constructor in that order. The factory
 * only moves values; it neither calls the function nor uses the other collaborators.
 */
package app.di.payments;

import dagger.internal.Factory;

import app.device3.LifecycleSource;
import app.device3.NotificationHandler;
import app.router.RouterAttachmentInteractor;

import com.belleto.mobile.business.transfer.payment.PaymentInput;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

/**
 * Builds a new PaymentExecutor2 on each get call from five dependencies. The last is an Function1 keyed
 * by String whose value type nests PaymentResult and PaymentInput.
 */
public final class PaymentRequestFactory implements Factory<PaymentExecutor2> {
  /**
   * Supplies the RouterAttachmentInteractor that newInstance names configuration, passed first.
   */
  public final Provider<RouterAttachmentInteractor> configProvider;

  /**
   * Supplies a PaymentExecutor, which becomes the second argument of the PaymentExecutor2 being
   * built.
   */
  public final Provider<PaymentExecutor> paymentTypeProvider;

  /**
   * Supplies the NotificationHandler passed third, as session.
   */
  public final Provider<NotificationHandler> sessionProvider;

  /**
   * Supplies a LifecycleSource, passed fourth under the name limits.
   */
  public final Provider<LifecycleSource> limitsProvider;

  /**
   * b40.j_2 and kotlin.Pair share a simple name, so both stay fully qualified; importing either one
   * would make the other ambiguous.
   */
  public final Provider<Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>>> paymentInputProvider;

  public PaymentRequestFactory(Provider<RouterAttachmentInteractor> configProvider,
      Provider<PaymentExecutor> paymentTypeProvider,
      Provider<NotificationHandler> sessionProvider,
      Provider<LifecycleSource> limitsProvider,
      Provider<Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>>> paymentInputProvider) {
    this.configProvider = configProvider;
    this.paymentTypeProvider = paymentTypeProvider;
    this.sessionProvider = sessionProvider;
    this.limitsProvider = limitsProvider;
    this.paymentInputProvider = paymentInputProvider;
  }

  public static PaymentRequestFactory create(Provider<RouterAttachmentInteractor> configProvider,
      Provider<PaymentExecutor> paymentTypeProvider,
      Provider<NotificationHandler> sessionProvider,
      Provider<LifecycleSource> limitsProvider,
      Provider<Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>>> paymentInputProvider) {
    return new PaymentRequestFactory(configProvider, paymentTypeProvider, sessionProvider, limitsProvider, paymentInputProvider);
  }

  public static PaymentExecutor2 newInstance(RouterAttachmentInteractor configuration,
      PaymentExecutor paymentType, NotificationHandler session, LifecycleSource limits,
      Function1<String, b40.j_2<kotlin.Pair<PaymentResult, PaymentInput>>> paymentInput) {
    return new PaymentExecutor2(configuration, paymentType, session, limits, paymentInput);
  }

  @Override
  public PaymentExecutor2 get() {
    // The Function1 from paymentInputProvider is passed as an object and is not invoked here; all
    // five providers are read left to right, so a failure in one skips those after it.
    return newInstance(configProvider.get(), paymentTypeProvider.get(), sessionProvider.get(), limitsProvider.get(), paymentInputProvider.get());
  }
}
