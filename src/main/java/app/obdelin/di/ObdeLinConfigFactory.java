package app.obdelin.di;

import dagger.internal.Factory;

import app.di.firebase.FeatureToggleSource;

import javax.inject.Provider;

/**
 * Each get() reads firebaseProvider once and wraps the resulting FeatureToggleSource in a new
 * ObdeLinFlagProvider.
 */
public final class ObdeLinConfigFactory implements Factory<ObdeLinFlagProvider> {
  public final Provider<FeatureToggleSource> firebaseProvider;

  public ObdeLinConfigFactory(Provider<FeatureToggleSource> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  public static ObdeLinConfigFactory create(Provider<FeatureToggleSource> firebaseProvider) {
    return new ObdeLinConfigFactory(firebaseProvider);
  }

  public static ObdeLinFlagProvider newInstance(FeatureToggleSource firebase) {
    return new ObdeLinFlagProvider(firebase);
  }

  @Override
  public ObdeLinFlagProvider get() {
    return newInstance(firebaseProvider.get());
  }
}
