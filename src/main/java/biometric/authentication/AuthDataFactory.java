/*
 * Dagger factory for BiometricAuthenticationSelector. It keeps providers for a BiometricRepository
 * and a FeatureRepository, and each get reads both, in that order, and passes them to the
 * selector's constructor.
 */
package biometric.authentication;

import app.biometric4.BiometricRepository;
import app.feature3.FeatureRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthDataFactory implements Factory<BiometricAuthenticationSelector> {
  public final Provider<BiometricRepository> clientProvider;

  public final Provider<FeatureRepository> storageProvider;

  public AuthDataFactory(Provider<BiometricRepository> clientProvider,
      Provider<FeatureRepository> storageProvider) {
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
  }

  public static AuthDataFactory create(Provider<BiometricRepository> clientProvider,
      Provider<FeatureRepository> storageProvider) {
    return new AuthDataFactory(clientProvider, storageProvider);
  }

  /**
   * Usable without Dagger when both repositories already exist; arguments pass through unchanged.
   */
  public static BiometricAuthenticationSelector newInstance(BiometricRepository biometricClient,
      FeatureRepository featureConfigRepository) {
    return new BiometricAuthenticationSelector(biometricClient, featureConfigRepository);
  }

  @Override
  public BiometricAuthenticationSelector get() {
    // Repository instances come fresh or shared as the providers decide; the selector itself is
    // always new.
    return newInstance(clientProvider.get(), storageProvider.get());
  }
}
