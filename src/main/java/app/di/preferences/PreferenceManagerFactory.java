/*
 * Creates ObserveBiometricAuthEnabled objects: get() reads one BiometricRepository from the stored
 * provider and passes it to newInstance, which constructs a new observer on each call, while
 * create() only wraps the provider and resolves nothing.
 */
package app.di.preferences;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;

import javax.inject.Provider;

public final class PreferenceManagerFactory implements Factory<ObserveBiometricAuthEnabled> {
  public final Provider<BiometricRepository> dependencyProvider;

  public PreferenceManagerFactory(Provider<BiometricRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ObserveBiometricAuthEnabled get() {
    return newInstance(dependencyProvider.get());
  }

  public static PreferenceManagerFactory create(Provider<BiometricRepository> dependencyProvider) {
    return new PreferenceManagerFactory(dependencyProvider);
  }

  public static ObserveBiometricAuthEnabled newInstance(BiometricRepository dependency) {
    return new ObserveBiometricAuthEnabled(dependency);
  }
}
