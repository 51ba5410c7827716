/*
 * Builds a new WalletLogInteractorImpl on every get() from the PaymentDelayAction that its single
 * provider returns at that moment.
 */
package app.authentication.confirm;

import dagger.internal.Factory;

import com.belleto.mobile.business.cards.wallet.log.WalletLogInteractorImpl;

import app.wallet4.PaymentDelayAction;

import javax.inject.Provider;

public final class WalletLogInteractorFactory implements Factory<WalletLogInteractorImpl> {
  public final Provider<PaymentDelayAction> interactorProvider;

  public WalletLogInteractorFactory(Provider<PaymentDelayAction> interactor) {
    this.interactorProvider = interactor;
  }

  public static WalletLogInteractorFactory create(Provider<PaymentDelayAction> interactor) {
    return new WalletLogInteractorFactory(interactor);
  }

  /**
   * Static path that skips the provider, for callers that already hold a PaymentDelayAction. get()
   * routes through it, so both paths build the object the same way.
   */
  public static WalletLogInteractorImpl newInstance(PaymentDelayAction interactor) {
    return new WalletLogInteractorImpl(interactor);
  }

  @Override
  public WalletLogInteractorImpl get() {
    return newInstance(interactorProvider.get());
  }
}
