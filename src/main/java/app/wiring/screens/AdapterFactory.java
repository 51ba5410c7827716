/*
 * Supplies OnboardingTourBuilder objects for Dagger, each built from an
 * OnboardingTourComponent.AdapterSource taken from one provider.
 */
package app.wiring.screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.di.handlers.OnboardingTourComponent;

public final class AdapterFactory implements Factory<OnboardingTourBuilder> {
  public final Provider<OnboardingTourComponent.AdapterSource> provider;

  public AdapterFactory(Provider<OnboardingTourComponent.AdapterSource> provider) {
    this.provider = provider;
  }

  public static AdapterFactory create(Provider<OnboardingTourComponent.AdapterSource> provider) {
    return new AdapterFactory(provider);
  }

  /**
   * Callable with an AdapterSource already in hand; get only resolves the provider and delegates
   * here, so both paths build the builder the same way.
   */
  public static OnboardingTourBuilder newInstance(OnboardingTourComponent.AdapterSource adapterSource) {
    return new OnboardingTourBuilder(adapterSource);
  }

  @Override
  public OnboardingTourBuilder get() {
    return newInstance(provider.get());
  }
}
