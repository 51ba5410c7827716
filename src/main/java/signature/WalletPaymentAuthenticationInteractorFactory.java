/*
 * Creates a new WalletPaymentAuthenticationInteractorImpl on each get call after resolving a
 * WalletRepository provider and a SignatureCallback provider.
 */
package signature;

import app.wallet4.WalletRepository;

import com.belleto.mobile.business.cards.wallet.payment.auth.WalletPaymentAuthenticationInteractorImpl;

public final class WalletPaymentAuthenticationInteractorFactory implements dagger.internal.Factory<WalletPaymentAuthenticationInteractorImpl> {
  public final javax.inject.Provider<WalletRepository> paymentSession;

  /**
   * paymentSession holds the WalletRepository provider and authenticationFactory holds the
   * SignatureCallback provider. The two types differ, so a swapped argument fails to compile, and
   * newInstance accepts already resolved values for direct construction.
   */
  public final javax.inject.Provider<SignatureCallback> authenticationFactory;

  public WalletPaymentAuthenticationInteractorFactory(
      javax.inject.Provider<WalletRepository> paymentSession,
      javax.inject.Provider<SignatureCallback> authenticationFactory) {
    this.paymentSession = paymentSession;
    this.authenticationFactory = authenticationFactory;
  }

  public static WalletPaymentAuthenticationInteractorFactory create(
      javax.inject.Provider<WalletRepository> paymentSession,
      javax.inject.Provider<SignatureCallback> authenticationFactory) {
    return new WalletPaymentAuthenticationInteractorFactory(paymentSession, authenticationFactory);
  }

  public static WalletPaymentAuthenticationInteractorImpl newInstance(WalletRepository paymentSession,
      SignatureCallback authenticationFactory) {
    return new WalletPaymentAuthenticationInteractorImpl(paymentSession, authenticationFactory);
  }

  @Override
  public WalletPaymentAuthenticationInteractorImpl get() {
    return newInstance(paymentSession.get(), authenticationFactory.get());
  }
}
