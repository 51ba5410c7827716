/*
 * Supplies BiometricTypesUseCase instances: get resolves a BiometricRepository through
 * serviceProvider, and newInstance wraps it in a new use case on each call.
 */
package app.biometric4;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayRepositoryFactory implements Factory<BiometricTypesUseCase> {
  public final Provider<BiometricRepository> serviceProvider;

  public GatewayRepositoryFactory(Provider<BiometricRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static GatewayRepositoryFactory create(Provider<BiometricRepository> serviceProvider) {
    return new GatewayRepositoryFactory(serviceProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case directly, bypassing the
   * provider.
   */
  public static BiometricTypesUseCase newInstance(BiometricRepository service) {
    return new BiometricTypesUseCase(service);
  }

  @Override
  public BiometricTypesUseCase get() {
    return newInstance(serviceProvider.get());
  }
}
