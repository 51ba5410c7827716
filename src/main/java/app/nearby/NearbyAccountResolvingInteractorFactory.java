/*
 * Dagger factory for NearbyAccountResolvingInteractorImpl that gathers five dependencies from
 * providers: an AsyncOperator, a CryptoService, a LifecycleSource, a NearbyAccountStore and a
 * CryptoKeyStore. On every get() it passes them in that order to a new interactor. create() and
 * the constructor only store the providers, so no dependency is resolved until get() or the static
 * newInstance runs.
 */
package app.nearby;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.nearby.resolving.NearbyAccountResolvingInteractorImpl;

import app.crypto.CryptoService;

import app.device3.LifecycleSource;

import app.factories.transfer2.AsyncOperator;

public final class NearbyAccountResolvingInteractorFactory implements Factory<NearbyAccountResolvingInteractorImpl> {
  /**
   * Field names do not follow the types. accountProvider holds the AsyncOperator, mapperProvider
   * the CryptoService, repositoryProvider the LifecycleSource and cacheProvider the
   * CryptoKeyStore.
   */
  public final javax.inject.Provider<AsyncOperator> accountProvider;

  public final javax.inject.Provider<CryptoService> mapperProvider;

  public final javax.inject.Provider<LifecycleSource> repositoryProvider;

  public final javax.inject.Provider<NearbyAccountStore> storeProvider;

  public final javax.inject.Provider<CryptoKeyStore> cacheProvider;

  public NearbyAccountResolvingInteractorFactory(
      javax.inject.Provider<AsyncOperator> accountProvider,
      javax.inject.Provider<CryptoService> mapperProvider,
      javax.inject.Provider<LifecycleSource> repositoryProvider,
      javax.inject.Provider<NearbyAccountStore> storeProvider,
      javax.inject.Provider<CryptoKeyStore> cacheProvider) {
    this.accountProvider = accountProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static NearbyAccountResolvingInteractorFactory create(
      javax.inject.Provider<AsyncOperator> accountProvider,
      javax.inject.Provider<CryptoService> mapperProvider,
      javax.inject.Provider<LifecycleSource> repositoryProvider,
      javax.inject.Provider<NearbyAccountStore> storeProvider,
      javax.inject.Provider<CryptoKeyStore> cacheProvider) {
    return new NearbyAccountResolvingInteractorFactory(accountProvider, mapperProvider, repositoryProvider, storeProvider, cacheProvider);
  }

  public static NearbyAccountResolvingInteractorImpl newInstance(AsyncOperator account,
      CryptoService mapper, LifecycleSource repository, NearbyAccountStore store,
      CryptoKeyStore cache) {
    // Arguments go straight to the constructor in the same five-position order that get() uses.
    return new NearbyAccountResolvingInteractorImpl(account, mapper, repository, store, cache);
  }

  @Override
  public NearbyAccountResolvingInteractorImpl get() {
    // The five reads happen left to right. A throwing provider stops the call before any later
    // provider is read and before the interactor is built.
    return newInstance(accountProvider.get(), mapperProvider.get(), repositoryProvider.get(), storeProvider.get(), cacheProvider.get());
  }
}
