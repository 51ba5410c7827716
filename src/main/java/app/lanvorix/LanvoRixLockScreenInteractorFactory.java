/*
 * Serves the Factory interface for the lock-screen interactor by pairing two injected providers.
 * The DeviceRepository goes in as the first constructor argument and the StepNavigator as the
 * second.
 */
package app.lanvorix;

import dagger.internal.Factory;

import app.device3.DeviceRepository;

import com.belleto.mobile.business.cards.wallet.onboarding.lockscreen.LanvoRixLockScreenInteractorImpl;

import javax.inject.Provider;

import wallet.onboarding.StepNavigator;

/**
 * Builds LanvoRixLockScreenInteractorImpl from a DeviceRepository and a StepNavigator. A
 * new interactor is created on every get().
 */
public final class LanvoRixLockScreenInteractorFactory implements Factory<LanvoRixLockScreenInteractorImpl> {
  public final Provider<DeviceRepository> lockScreenProvider;

  public final Provider<StepNavigator> walletProvider;

  public LanvoRixLockScreenInteractorFactory(
      Provider<DeviceRepository> lockScreenProvider,
      Provider<StepNavigator> walletProvider) {
    this.lockScreenProvider = lockScreenProvider;
    this.walletProvider = walletProvider;
  }

  public static LanvoRixLockScreenInteractorFactory create(
      Provider<DeviceRepository> lockScreenProvider,
      Provider<StepNavigator> walletProvider) {
    return new LanvoRixLockScreenInteractorFactory(lockScreenProvider, walletProvider);
  }

  /**
   * Static, so a caller holding both dependencies can build the interactor without providers.
   */
  public static LanvoRixLockScreenInteractorImpl newInstance(
      DeviceRepository lockScreen, StepNavigator wallet) {
    return new LanvoRixLockScreenInteractorImpl(lockScreen, wallet);
  }

  @Override
  public LanvoRixLockScreenInteractorImpl get() {
    // Providers are resolved left to right, the repository first and then the navigator, each time
    // get() runs. If the first throws, the second is never queried.
    return newInstance(lockScreenProvider.get(), walletProvider.get());
  }
}
