/*
 * Builds PaymentToOwnAccountPresenter objects for Dagger from one PaymentToOwnAccountInteractor
 * provider. get() reads it once per call and passes it to the constructor through newInstance,
 * giving a new presenter each time.
 */
package app.factories.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import business.ownaccount.PaymentToOwnAccountInteractor;

/**
 * A factory for creating PaymentToOwnAccountPresenter objects.
 */
public final class ContextFactory implements Factory<PaymentToOwnAccountPresenter> {
  public final Provider<PaymentToOwnAccountInteractor> contextProvider;

  public ContextFactory(Provider<PaymentToOwnAccountInteractor> provider1) {
    this.contextProvider = provider1;
  }

  public static ContextFactory create(Provider<PaymentToOwnAccountInteractor> provider1) {
    return new ContextFactory(provider1);
  }

  /**
   * Lets callers that already hold an interactor build a presenter without going through a
   * provider.
   */
  public static PaymentToOwnAccountPresenter newInstance(PaymentToOwnAccountInteractor context) {
    return new PaymentToOwnAccountPresenter(context);
  }

  @Override
  public PaymentToOwnAccountPresenter get() {
    return newInstance(contextProvider.get());
  }
}
