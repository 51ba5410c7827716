/*
 * Dagger factory for BioWalletUpdatePromotionInteractorImpl, built from a FeatureRepository, a
 * StreamProvider of w_2 Boolean values and a PaymentWarningView. get() resolves the three
 * providers and passes them to newInstance, which calls the constructor. create() builds the
 * factory from the same providers.
 */
package app.wallet.promotion;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import app.router.StreamProvider;

import b40.w_2;

import com.belleto.mobile.business.cards.wallet.promotion.BioWalletUpdatePromotionInteractorImpl;

import javax.inject.Provider;

public final class BioWalletUpdatePromotionInteractorFactory implements Factory<BioWalletUpdatePromotionInteractorImpl> {
  public final Provider<FeatureRepository> sessionProvider;

  /**
   * Its StreamProvider is handed to the interactor as isBiometricOnboardingAvailable.
   */
  public final Provider<StreamProvider<w_2<Boolean>>> balanceProvider;

  /**
   * Supplies the PaymentWarningView that the interactor receives as listener.
   */
  public final Provider<PaymentWarningView> promotionProvider;

  public BioWalletUpdatePromotionInteractorFactory(Provider<FeatureRepository> sessionProvider,
      Provider<StreamProvider<w_2<Boolean>>> balanceProvider,
      Provider<PaymentWarningView> promotionProvider) {
    this.sessionProvider = sessionProvider;
    this.balanceProvider = balanceProvider;
    this.promotionProvider = promotionProvider;
  }

  @Override
  public BioWalletUpdatePromotionInteractorImpl get() {
    // A new interactor is built per call; the order is session, then the Boolean stream provider,
    // then the view.
    return newInstance(sessionProvider.get(), balanceProvider.get(), promotionProvider.get());
  }

  public static BioWalletUpdatePromotionInteractorFactory create(
      Provider<FeatureRepository> sessionProvider,
      Provider<StreamProvider<w_2<Boolean>>> balanceProvider,
      Provider<PaymentWarningView> promotionProvider) {
    return new BioWalletUpdatePromotionInteractorFactory(sessionProvider, balanceProvider, promotionProvider);
  }

  public static BioWalletUpdatePromotionInteractorImpl newInstance(FeatureRepository session,
      StreamProvider<w_2<Boolean>> isBiometricOnboardingAvailable, PaymentWarningView listener) {
    return new BioWalletUpdatePromotionInteractorImpl(session, isBiometricOnboardingAvailable, listener);
  }
}
