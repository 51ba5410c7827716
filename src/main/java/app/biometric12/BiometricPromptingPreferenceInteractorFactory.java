/*
 * Creates BiometricPromptingPreferenceInteractorImpl objects from two injected Providers, one for
 * a BiometricRepository and one for a NodeView. get() resolves both at call time and hands them to
 * newInstance, which calls the constructor, so a new interactor is made on every call.
 */
package app.biometric12;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;

import app.overview.nodes.NodeView;

import com.belleto.mobile.business.biometric.preferences.prompting.BiometricPromptingPreferenceInteractorImpl;

import javax.inject.Provider;

public final class BiometricPromptingPreferenceInteractorFactory implements Factory<BiometricPromptingPreferenceInteractorImpl> {
  public final Provider<BiometricRepository> preferenceStoreProvider;

  public final Provider<NodeView> biometricServiceProvider;

  public BiometricPromptingPreferenceInteractorFactory(
      Provider<BiometricRepository> preferenceStoreProvider,
      Provider<NodeView> biometricServiceProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.biometricServiceProvider = biometricServiceProvider;
  }

  public static BiometricPromptingPreferenceInteractorFactory create(
      Provider<BiometricRepository> preferenceStoreProvider,
      Provider<NodeView> biometricServiceProvider) {
    return new BiometricPromptingPreferenceInteractorFactory(preferenceStoreProvider, biometricServiceProvider);
  }

  /**
   * Lets callers that already hold both values skip the Providers; the repository comes first and
   * the NodeView second, as the constructor expects.
   */
  public static BiometricPromptingPreferenceInteractorImpl newInstance(
      BiometricRepository preferenceStore, NodeView biometricService) {
    return new BiometricPromptingPreferenceInteractorImpl(preferenceStore, biometricService);
  }

  @Override
  public BiometricPromptingPreferenceInteractorImpl get() {
    // Java evaluates the arguments left to right, so the repository provider is queried before the
    // NodeView provider.
    return newInstance(preferenceStoreProvider.get(), biometricServiceProvider.get());
  }
}
