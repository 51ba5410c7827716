/*
 * Supplies BiometricDisableUseCase instances from two providers: get resolves a
 * BiometricRepository and then a CryptoService, and newInstance passes both, in that order, to the
 * use case constructor.
 */
package app.biometric4;

import app.crypto.CryptoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<BiometricDisableUseCase> {
  public final Provider<BiometricRepository> serviceProvider;

  /**
   * Yields the CryptoService despite its name; it is held alongside serviceProvider and queried
   * second in get.
   */
  public final Provider<CryptoService> clientProvider;

  public GatewayFactory(Provider<BiometricRepository> serviceProvider,
      Provider<CryptoService> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  public static GatewayFactory create(Provider<BiometricRepository> serviceProvider,
      Provider<CryptoService> clientProvider) {
    return new GatewayFactory(serviceProvider, clientProvider);
  }

  /**
   * Arguments are forwarded positionally, repository first, matching the use case constructor.
   */
  public static BiometricDisableUseCase newInstance(BiometricRepository service,
      CryptoService client) {
    return new BiometricDisableUseCase(service, client);
  }

  @Override
  public BiometricDisableUseCase get() {
    return newInstance(serviceProvider.get(), clientProvider.get());
  }
}
