package app.wiring.net;

import a40.d_2;
import app.wallet.onboarding.WalletBiometricOnboardingContract;
import f50.a_2;

/**
 * Creates a new BiometricOnboardingPresenter on each get(). The WalletBiometricOnboardingContract
 * is read from provider at that call, not stored in advance.
 */
public final class ClientFactory implements d_2<BiometricOnboardingPresenter> {
  public final a_2<WalletBiometricOnboardingContract> provider;

  public ClientFactory(a_2<WalletBiometricOnboardingContract> provider) {
    this.provider = provider;
  }

  public static ClientFactory create(a_2<WalletBiometricOnboardingContract> provider) {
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
