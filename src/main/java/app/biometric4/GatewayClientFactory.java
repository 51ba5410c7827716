/*
 * Supplies BiometricAvailabilityUseCase instances, each built by newInstance from the
 * BiometricRepository that serviceProvider returns when get is called.
 */
package app.biometric4;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayClientFactory implements Factory<BiometricAvailabilityUseCase> {
  public final Provider<BiometricRepository> serviceProvider;

  public GatewayClientFactory(Provider<BiometricRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static GatewayClientFactory create(Provider<BiometricRepository> serviceProvider) {
    return new GatewayClientFactory(serviceProvider);
  }

  public static BiometricAvailabilityUseCase newInstance(BiometricRepository service) {
    return new BiometricAvailabilityUseCase(service);
  }

  /**
   * Builds a new use case on each call; whether the repository is shared between them depends on
   * how serviceProvider is bound.
   */
  @Override
  public BiometricAvailabilityUseCase get() {
    return newInstance(serviceProvider.get());
  }
}
