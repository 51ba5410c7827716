/*
 * Hands Dagger a TransferSuggestedBuilder on each get() call, each one wrapping the
 * OnboardingStateComponent.Builder that the stored provider returns at that moment. newInstance()
 * does the wrapping and can be used directly when a component builder is already at hand.
 */
package di.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import onboardingstate.OnboardingStateComponent;

public final class OnboardingStateFactory implements Factory<TransferSuggestedBuilder> {
  public final Provider<OnboardingStateComponent.Builder> provider;

  public OnboardingStateFactory(Provider<OnboardingStateComponent.Builder> provider) {
    this.provider = provider;
  }

  public static OnboardingStateFactory create(
      Provider<OnboardingStateComponent.Builder> provider) {
    return new OnboardingStateFactory(provider);
  }

  public static TransferSuggestedBuilder newInstance(OnboardingStateComponent.Builder builder) {
    return new TransferSuggestedBuilder(builder);
  }

  @Override
  public TransferSuggestedBuilder get() {
    return newInstance(provider.get());
  }
}
