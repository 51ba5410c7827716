/*
 * Dagger factory for BleedingEdgeFlagProvider: get() reads the feature toggle source from its
 * provider on each call and builds a new flag provider over it, with no caching. create wraps a
 * provider, while newInstance takes the source directly.
 */
package app.obdelin.di;

import dagger.internal.Factory;

import app.di.firebase.FeatureToggleSource;

import javax.inject.Provider;

public final class BleedingEdgeConfigFactory implements Factory<BleedingEdgeFlagProvider> {
  public final Provider<FeatureToggleSource> firebaseProvider;

  public BleedingEdgeConfigFactory(Provider<FeatureToggleSource> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  public static BleedingEdgeConfigFactory create(Provider<FeatureToggleSource> firebaseProvider) {
    return new BleedingEdgeConfigFactory(firebaseProvider);
  }

  public static BleedingEdgeFlagProvider newInstance(FeatureToggleSource firebase) {
    return new BleedingEdgeFlagProvider(firebase);
  }

  @Override
  public BleedingEdgeFlagProvider get() {
    return newInstance(firebaseProvider.get());
  }
}
