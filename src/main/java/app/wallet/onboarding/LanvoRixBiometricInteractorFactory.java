/*
 * Assembles a LanvoRixBiometricInteractorImpl from a StepNavigator, a WalletRepository, a boolean
 * and two StreamProviders. The providers are stored untouched at construction. get() reads them in
 * declaration order, and newInstance passes their values to the interactor constructor in the same
 * positions.
 */
package app.wallet.onboarding;

import b40.o_2;

import com.belleto.mobile.business.cards.wallet.onboarding.biometric.LanvoRixBiometricInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.router.StreamProvider;

import app.wallet4.WalletRepository;

import wallet.onboarding.StepNavigator;

/**
 * Dagger factory for LanvoRixBiometricInteractorImpl. It creates a new interactor on each
 * get() from five providers.
 */
public final class LanvoRixBiometricInteractorFactory implements
    Factory<LanvoRixBiometricInteractorImpl> {
  /**
   * interactorProvider supplies the StepNavigator and dependencyProvider the WalletRepository.
   */
  public final Provider<StepNavigator> interactorProvider;

  public final Provider<WalletRepository> dependencyProvider;

  public final Provider<Boolean> enabledProvider;

  /**
   * The two stream providers differ only in element type, Boolean versus o_2 of Boolean. This lets
   * the compiler stop them from being swapped in the constructor call.
   */
  public final Provider<StreamProvider<Boolean>> firstStateProvider;

  public final Provider<StreamProvider<o_2<Boolean>>> secondStateProvider;

  public LanvoRixBiometricInteractorFactory(
      Provider<StepNavigator> interactorProvider,
      Provider<WalletRepository> dependencyProvider,
      Provider<Boolean> enabledProvider,
      Provider<StreamProvider<Boolean>> firstStateProvider,
      Provider<StreamProvider<o_2<Boolean>>> secondStateProvider) {
    this.interactorProvider = interactorProvider;
    this.dependencyProvider = dependencyProvider;
    this.enabledProvider = enabledProvider;
    this.firstStateProvider = firstStateProvider;
    this.secondStateProvider = secondStateProvider;
  }

  public static LanvoRixBiometricInteractorFactory create(
      Provider<StepNavigator> interactorProvider,
      Provider<WalletRepository> dependencyProvider,
      Provider<Boolean> enabledProvider,
      Provider<StreamProvider<Boolean>> firstStateProvider,
      Provider<StreamProvider<o_2<Boolean>>> secondStateProvider) {
    return new LanvoRixBiometricInteractorFactory(interactorProvider, dependencyProvider,
        enabledProvider, firstStateProvider, secondStateProvider);
  }

  public static LanvoRixBiometricInteractorImpl newInstance(StepNavigator stepNavigator,
      WalletRepository walletRepository, boolean enabled, StreamProvider<Boolean> streamProvider,
      StreamProvider<o_2<Boolean>> streamProvider2) {
    return new LanvoRixBiometricInteractorImpl(stepNavigator, walletRepository, enabled,
        streamProvider, streamProvider2);
  }

  @Override
  public LanvoRixBiometricInteractorImpl get() {
    // enabledProvider returns a Boolean that is unboxed for the boolean parameter, so a null there
    // throws NullPointerException. Because arguments are evaluated left to right, the two stream
    // providers are then never called.
    return newInstance(interactorProvider.get(), dependencyProvider.get(),
        enabledProvider.get(), firstStateProvider.get(), secondStateProvider.get());
  }
}
