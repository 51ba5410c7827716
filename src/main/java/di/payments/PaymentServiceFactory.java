/*
 * Produces MposOnboardingRouter instances for Dagger from a RouterInteractor, a ViewDetails and a
 * ViewManager. The constructor or create() captures one provider per argument. Each get() resolves
 * them in that order, and newInstance() passes the values by position to the router constructor,
 * so the three lists must stay in the same order.
 */
package di.payments;

import dagger.internal.Factory;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class PaymentServiceFactory implements Factory<MposOnboardingRouter> {
  /**
   * The wildcard type accepts a RouterInteractor of any type argument; it becomes the first router
   * argument.
   */
  public final Provider<RouterInteractor<?>> deviceProvider;

  public final Provider<ViewDetails> tokenProvider;

  public final Provider<ViewManager> sessionProvider;

  public PaymentServiceFactory(
      Provider<RouterInteractor<?>> deviceProvider,
      Provider<ViewDetails> tokenProvider,
      Provider<ViewManager> sessionProvider) {
    this.deviceProvider = deviceProvider;
    this.tokenProvider = tokenProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PaymentServiceFactory create(
      Provider<RouterInteractor<?>> deviceProvider,
      Provider<ViewDetails> tokenProvider,
      Provider<ViewManager> sessionProvider) {
    return new PaymentServiceFactory(deviceProvider, tokenProvider, sessionProvider);
  }

  public static MposOnboardingRouter newInstance(
      RouterInteractor<?> device, ViewDetails token, ViewManager session) {
    return new MposOnboardingRouter(device, token, session);
  }

  @Override
  public MposOnboardingRouter get() {
    return newInstance(deviceProvider.get(), tokenProvider.get(), sessionProvider.get());
  }
}
