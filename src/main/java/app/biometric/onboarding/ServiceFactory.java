/*
 * Dagger factory for BiometricOnboardingPresenter, whose only dependency is a
 * BiometricOnboardingView. get fetches the view from the provider and passes it to create, which
 * calls the constructor.
 */
package app.biometric.onboarding;

import dagger.internal.Factory;

import app.biometric9.BiometricOnboardingView;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<BiometricOnboardingPresenter> {
  public final Provider<BiometricOnboardingView> provider;

  public ServiceFactory(Provider<BiometricOnboardingView> provider) {
    this.provider = provider;
  }

  public static ServiceFactory of(Provider<BiometricOnboardingView> provider) {
    return new ServiceFactory(provider);
  }

  public static BiometricOnboardingPresenter create(BiometricOnboardingView view) {
    return new BiometricOnboardingPresenter(view);
  }

  @Override
  public BiometricOnboardingPresenter get() {
    // A new presenter is built on every call, around whatever view the provider returns.
    return create(provider.get());
  }
}
