/*
 * Supplies a new BiometricAuthMapper built around a BiometricAuthenticationRepository, fetched
 * from its provider on every get() rather than once at construction.
 */
package app.factories.epsilon;

import dagger.internal.Factory;
import biometric.authentication.BiometricAuthenticationRepository;
import javax.inject.Provider;

public final class LoaderFactory implements Factory<BiometricAuthMapper> {
  public final Provider<BiometricAuthenticationRepository> repositoryProvider;

  public LoaderFactory(Provider<BiometricAuthenticationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LoaderFactory create(Provider<BiometricAuthenticationRepository> repositoryProvider) {
    return new LoaderFactory(repositoryProvider);
  }

  /**
   * Gives callers that already hold a repository a way to build the mapper directly; get() routes
   * through here too, so construction stays in one place.
   */
  public static BiometricAuthMapper newInstance(BiometricAuthenticationRepository supportedChecker) {
    return new BiometricAuthMapper(supportedChecker);
  }

  @Override
  public BiometricAuthMapper get() {
    return newInstance(repositoryProvider.get());
  }
}
