/*
 * Builds BiometricFingerprintPreferenceInteractorImpl objects from a BiometricRepository and a
 * NodeView. get() pulls one value from each stored provider and hands them to newInstance, which
 * creates a new interactor per call, and create() is the static way to build the factory from the
 * two providers.
 */
package app.di.preferences;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;

import app.overview.nodes.NodeView;

import com.belleto.mobile.business.biometric.preferences.fingerprint.BiometricFingerprintPreferenceInteractorImpl;

import javax.inject.Provider;

public final class BiometricFingerprintPreferenceInteractorFactory implements Factory<BiometricFingerprintPreferenceInteractorImpl> {
  public final Provider<BiometricRepository> dependencyProvider;

  public final Provider<NodeView> preferencesProvider;

  public BiometricFingerprintPreferenceInteractorFactory(
      Provider<BiometricRepository> dependencyProvider,
      Provider<NodeView> preferencesProvider) {
    this.dependencyProvider = dependencyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BiometricFingerprintPreferenceInteractorImpl get() {
    // The repository is resolved before the NodeView because Java evaluates arguments left to
    // right, so if both providers have side effects, they run in that order on every call.
    return newInstance(dependencyProvider.get(), preferencesProvider.get());
  }

  public static BiometricFingerprintPreferenceInteractorFactory create(
      Provider<BiometricRepository> dependencyProvider,
      Provider<NodeView> preferencesProvider) {
    return new BiometricFingerprintPreferenceInteractorFactory(dependencyProvider, preferencesProvider);
  }

  public static BiometricFingerprintPreferenceInteractorImpl newInstance(
      BiometricRepository dependency, NodeView preferences) {
    return new BiometricFingerprintPreferenceInteractorImpl(dependency, preferences);
  }
}
