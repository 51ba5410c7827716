package app.authentication.confirm;

import a40.d_2;

import com.belleto.mobile.business.cards.wallet.log.WalletLogInteractorImpl;

import app.wallet4.PaymentDelayAction;

import f50.a_2;

/**
 * Builds a fresh WalletLogInteractorImpl on each get(). The PaymentDelayAction provider is read at
 * that moment, not when the factory is created.
 */
public final class WalletLogInteractorFactory implements d_2<WalletLogInteractorImpl> {
  public final a_2<PaymentDelayAction> interactorProvider;

  public WalletLogInteractorFactory(a_2<PaymentDelayAction> interactor) {
    this.interactorProvider = interactor;
  }

  public static WalletLogInteractorFactory create(a_2<PaymentDelayAction> interactor) {
    return new WalletLogInteractorFactory(interactor);
  }

  public static WalletLogInteractorImpl newInstance(PaymentDelayAction interactor) {
    return new WalletLogInteractorImpl(interactor);
  }

  @Override
  public WalletLogInteractorImpl get() {
    return newInstance(interactorProvider.get());
  }
}
