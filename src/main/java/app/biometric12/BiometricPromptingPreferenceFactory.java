/*
 * Supplies BiometricAuthEnabledProvider instances by reading a BiometricRepository from the stored
 * Provider at each get() call and wrapping it in a new object, so nothing is reused between calls.
 */
package app.biometric12;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;

import javax.inject.Provider;

public final class BiometricPromptingPreferenceFactory implements Factory<BiometricAuthEnabledProvider> {
  public final Provider<BiometricRepository> provider;

  public BiometricPromptingPreferenceFactory(Provider<BiometricRepository> provider) {
    this.provider = provider;
  }

  public static BiometricPromptingPreferenceFactory create(
      Provider<BiometricRepository> provider) {
    return new BiometricPromptingPreferenceFactory(provider);
  }

  public static BiometricAuthEnabledProvider newInstance(BiometricRepository preferenceStore) {
    return new BiometricAuthEnabledProvider(preferenceStore);
  }

  @Override
  public BiometricAuthEnabledProvider get() {
    // The repository is fetched now, not when the factory was created.
    return newInstance(provider.get());
  }
}
