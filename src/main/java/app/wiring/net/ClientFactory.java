/*
 * Supplies BiometricOnboardingPresenter objects for dagger: get() takes a
 * WalletBiometricOnboardingContract from the stored provider and passes it as the presenter's
 * coreFeature argument, so each call produces a separate presenter, and newInstance performs just
 * that constructor call.
 */
package app.wiring.net;

import dagger.internal.Factory;
import app.wallet.onboarding.WalletBiometricOnboardingContract;
import javax.inject.Provider;

public final class ClientFactory implements Factory<BiometricOnboardingPresenter> {
  public final Provider<WalletBiometricOnboardingContract> provider;

  public ClientFactory(Provider<WalletBiometricOnboardingContract> provider) {
    this.provider = provider;
  }

  public static ClientFactory create(Provider<WalletBiometricOnboardingContract> provider) {
    return new ClientFactory(provider);
  }

  public static BiometricOnboardingPresenter newInstance(
      WalletBiometricOnboardingContract coreFeature) {
    return new BiometricOnboardingPresenter(coreFeature);
  }

  @Override
  public BiometricOnboardingPresenter get() {
    return newInstance(provider.get());
  }
}
