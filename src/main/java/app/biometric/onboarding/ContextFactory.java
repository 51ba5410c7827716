/*
 * Dagger factory that builds a BiometricOnboardingNodeBuilder from a BiometricsFeatureBuilder. get
 * pulls the builder from the stored provider and hands it to the static create, which calls the
 * constructor directly.
 */
package app.biometric.onboarding;

import dagger.internal.Factory;

import app.biometrics.BiometricsFeature;

import javax.inject.Provider;

public final class ContextFactory implements Factory<BiometricOnboardingNodeBuilder> {
  public final Provider<BiometricsFeature.BiometricsFeatureBuilder> provider;

  public ContextFactory(Provider<BiometricsFeature.BiometricsFeatureBuilder> provider) {
    this.provider = provider;
  }

  public static ContextFactory of(
      Provider<BiometricsFeature.BiometricsFeatureBuilder> provider) {
    return new ContextFactory(provider);
  }

  public static BiometricOnboardingNodeBuilder create(
      BiometricsFeature.BiometricsFeatureBuilder builder) {
    return new BiometricOnboardingNodeBuilder(builder);
  }

  @Override
  public BiometricOnboardingNodeBuilder get() {
    // Each call asks the provider again and constructs a new node builder, so nothing is cached
    // here.
    return create(provider.get());
  }
}
