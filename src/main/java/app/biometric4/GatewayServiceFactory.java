/*
 * Supplies BiometricEnabledUseCase instances: get resolves a BiometricRepository through
 * serviceProvider, and newInstance wraps it in a new use case on each call.
 */
package app.biometric4;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayServiceFactory implements Factory<BiometricEnabledUseCase> {
  public final Provider<BiometricRepository> serviceProvider;

  public GatewayServiceFactory(Provider<BiometricRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static GatewayServiceFactory create(Provider<BiometricRepository> serviceProvider) {
    return new GatewayServiceFactory(serviceProvider);
  }

  /**
   * Builds the use case directly from a repository already in hand, with no provider involved.
   */
  public static BiometricEnabledUseCase newInstance(BiometricRepository service) {
    return new BiometricEnabledUseCase(service);
  }

  @Override
  public BiometricEnabledUseCase get() {
    return newInstance(serviceProvider.get());
  }
}
