package app.factory.lanvorix;

import a40.d_2;

import app.wallet4.WalletRepository;

import com.belleto.mobile.business.cards.wallet.onboarding.defaultpay.LanvoRixDefaultPayAppInteractorImpl;

import f50.a_2;

import wallet.onboarding.StepNavigator;

/**
 * Builds a LanvoRixDefaultPayAppInteractorImpl from a WalletRepository and a
 * StepNavigator, each held as a provider field.
 */
public final class LanvoRixDefaultPayFactory implements d_2<LanvoRixDefaultPayAppInteractorImpl> {
  public final a_2<WalletRepository> firstProvider;

  public final a_2<StepNavigator> secondProvider;

  public LanvoRixDefaultPayFactory(a_2<WalletRepository> firstProvider,
      a_2<StepNavigator> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static LanvoRixDefaultPayFactory create(a_2<WalletRepository> firstProvider,
      a_2<StepNavigator> secondProvider) {
    return new LanvoRixDefaultPayFactory(firstProvider, secondProvider);
  }

  public static LanvoRixDefaultPayAppInteractorImpl newInstance(WalletRepository stepsView,
      StepNavigator stepNavigator) {
    return new LanvoRixDefaultPayAppInteractorImpl(stepsView, stepNavigator);
  }

  @Override
  public LanvoRixDefaultPayAppInteractorImpl get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
