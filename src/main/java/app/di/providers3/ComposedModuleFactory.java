/*
 * Builds a ServiceOrderingRepository from six dependencies, each read from its own Provider. The
 * static newInstance passes them, in the order they arrive, to the repository constructor. get()
 * reads all six providers and routes through newInstance, producing a new repository on each call.
 */
package app.di.providers3;

import com.squareup.moshi.Moshi;

import app.device3.DeviceRepository;

import app.crypto.CryptoService;

import dagger.internal.Factory;

import javax.inject.Provider;

import registration.RegistrationView;

public final class ComposedModuleFactory implements Factory<ServiceOrderingRepository> {
  /**
   * Go by each field's type, not its name: dataSourceProvider yields the ServiceOrderingApi,
   * repositoryProvider the PushMessageSource, mapperProvider the CryptoService, networkProvider
   * the DeviceRepository and storeProvider the RegistrationView.
   */
  public final Provider<ServiceOrderingApi> dataSourceProvider;

  public final Provider<PushMessageSource> repositoryProvider;

  public final Provider<CryptoService> mapperProvider;

  public final Provider<DeviceRepository> networkProvider;

  public final Provider<Moshi> moshiProvider;

  public final Provider<RegistrationView> storeProvider;

  public ComposedModuleFactory(Provider<ServiceOrderingApi> dataSourceProvider,
      Provider<PushMessageSource> repositoryProvider, Provider<CryptoService> mapperProvider,
      Provider<DeviceRepository> networkProvider, Provider<Moshi> moshiProvider,
      Provider<RegistrationView> storeProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.networkProvider = networkProvider;
    this.moshiProvider = moshiProvider;
    this.storeProvider = storeProvider;
  }

  public static ComposedModuleFactory create(Provider<ServiceOrderingApi> dataSourceProvider,
      Provider<PushMessageSource> repositoryProvider, Provider<CryptoService> mapperProvider,
      Provider<DeviceRepository> networkProvider, Provider<Moshi> moshiProvider,
      Provider<RegistrationView> storeProvider) {
    return new ComposedModuleFactory(dataSourceProvider, repositoryProvider, mapperProvider, networkProvider, moshiProvider, storeProvider);
  }

  public static ServiceOrderingRepository newInstance(ServiceOrderingApi dataSource,
      PushMessageSource repository, CryptoService mapper, DeviceRepository network, Moshi moshi,
      RegistrationView store) {
    // All six parameter types differ, so a swapped argument here or in get() would not compile.
    // The order must still follow the repository constructor.
    return new ServiceOrderingRepository(dataSource, repository, mapper, network, moshi, store);
  }

  @Override
  public ServiceOrderingRepository get() {
    // Providers are read left to right in constructor order. Nothing is cached, so sharing any
    // dependency between repositories is up to the providers.
    return newInstance(dataSourceProvider.get(), repositoryProvider.get(), mapperProvider.get(), networkProvider.get(), moshiProvider.get(), storeProvider.get());
  }
}
