/*
 * Creates ObserveBiometricAuthAvailable objects from a BiometricRepository and a StreamProvider of
 * o_2<Boolean>. get() resolves both providers, repository first, and passes them to newInstance,
 * which constructs a new observer on each call.
 */
package app.di.preferences;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;

import app.router.StreamProvider;

import b40.o_2;

import javax.inject.Provider;

public final class PreferenceStateFactory implements Factory<ObserveBiometricAuthAvailable> {
  public final Provider<BiometricRepository> dependencyProvider;

  /**
   * This provider yields a StreamProvider rather than a stream value, so get() hands over the
   * StreamProvider object itself and this factory never reads an o_2<Boolean> on its own.
   */
  public final Provider<StreamProvider<o_2<Boolean>>> preferenceFlowProvider;

  public PreferenceStateFactory(Provider<BiometricRepository> dependencyProvider,
      Provider<StreamProvider<o_2<Boolean>>> preferenceFlowProvider) {
    this.dependencyProvider = dependencyProvider;
    this.preferenceFlowProvider = preferenceFlowProvider;
  }

  @Override
  public ObserveBiometricAuthAvailable get() {
    return newInstance(dependencyProvider.get(), preferenceFlowProvider.get());
  }

  public static PreferenceStateFactory create(Provider<BiometricRepository> dependencyProvider,
      Provider<StreamProvider<o_2<Boolean>>> preferenceFlowProvider) {
    return new PreferenceStateFactory(dependencyProvider, preferenceFlowProvider);
  }

  public static ObserveBiometricAuthAvailable newInstance(BiometricRepository dependency,
      StreamProvider<o_2<Boolean>> preferenceFlow) {
    return new ObserveBiometricAuthAvailable(dependency, preferenceFlow);
  }
}
