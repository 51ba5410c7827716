package app.wiring.screens;

import a40.d_2;

import f50.a_2;

import app.di.handlers.OnboardingTourComponent;

/**
 * Passes the supplied OnboardingTourComponent.AdapterSource straight into a new
 * OnboardingTourBuilder on each get(). This factory never shares a builder.
 */
public final class AdapterFactory implements d_2<OnboardingTourBuilder> {
  public final a_2<OnboardingTourComponent.AdapterSource> provider;

  public AdapterFactory(a_2<OnboardingTourComponent.AdapterSource> provider) {
    this.provider = provider;
  }

  public static AdapterFactory create(a_2<OnboardingTourComponent.AdapterSource> provider) {
    return new AdapterFactory(provider);
  }

  public static OnboardingTourBuilder newInstance(OnboardingTourComponent.AdapterSource adapterSource) {
    return new OnboardingTourBuilder(adapterSource);
  }

  @Override
  public OnboardingTourBuilder get() {
    return newInstance(provider.get());
  }
}
