/*
 * Each get call reads the wallet repository and step navigator providers and hands them to
 * newInstance, which builds a new interactor with the constructor. create is a thin wrapper over
 * the public constructor.
 */
package app.factory.lanvorix;

import dagger.internal.Factory;

import app.wallet4.WalletRepository;

import com.belleto.mobile.business.cards.wallet.onboarding.defaultpay.LanvoRixDefaultPayAppInteractorImpl;

import javax.inject.Provider;

import wallet.onboarding.StepNavigator;

/**
 * Builds a LanvoRixDefaultPayAppInteractorImpl from a WalletRepository and a
 * StepNavigator, each held as a provider field.
 */
public final class WalletOnboardingDefaultPayFactory implements Factory<LanvoRixDefaultPayAppInteractorImpl> {
  public final Provider<WalletRepository> firstProvider;

  public final Provider<StepNavigator> secondProvider;

  public WalletOnboardingDefaultPayFactory(Provider<WalletRepository> firstProvider,
      Provider<StepNavigator> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static WalletOnboardingDefaultPayFactory create(Provider<WalletRepository> firstProvider,
      Provider<StepNavigator> secondProvider) {
    return new WalletOnboardingDefaultPayFactory(firstProvider, secondProvider);
  }

  /**
   * The WalletRepository arrives under the parameter name stepsView. It is still the repository,
   * and it goes first to the constructor, with the navigator second.
   */
  public static LanvoRixDefaultPayAppInteractorImpl newInstance(WalletRepository stepsView,
      StepNavigator stepNavigator) {
    return new LanvoRixDefaultPayAppInteractorImpl(stepsView, stepNavigator);
  }

  @Override
  public LanvoRixDefaultPayAppInteractorImpl get() {
    // No instance is retained, so each call yields a separate interactor.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
