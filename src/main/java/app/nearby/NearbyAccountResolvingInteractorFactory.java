package app.nearby;

import a40.d_2;

import com.belleto.mobile.business.transfer.nearby.resolving.NearbyAccountResolvingInteractorImpl;

import app.crypto.CryptoService;

import app.device3.LifecycleSource;

import app.factories.transfer2.AsyncOperator;

/**
 * Creates a fresh NearbyAccountResolvingInteractorImpl on each get() and asks all five providers
 * again every time. No dependency is held between calls.
 */
public final class NearbyAccountResolvingInteractorFactory implements d_2<NearbyAccountResolvingInteractorImpl> {
  public final f50.a_2<AsyncOperator> accountProvider;

  public final f50.a_2<CryptoService> mapperProvider;

  public final f50.a_2<LifecycleSource> repositoryProvider;

  public final f50.a_2<NearbyAccountStore> storeProvider;

  public final f50.a_2<CryptoKeyStore> cacheProvider;

  public NearbyAccountResolvingInteractorFactory(
      f50.a_2<AsyncOperator> accountProvider,
      f50.a_2<CryptoService> mapperProvider,
      f50.a_2<LifecycleSource> repositoryProvider,
      f50.a_2<NearbyAccountStore> storeProvider,
      f50.a_2<CryptoKeyStore> cacheProvider) {
    this.accountProvider = accountProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static NearbyAccountResolvingInteractorFactory create(
      f50.a_2<AsyncOperator> accountProvider,
      f50.a_2<CryptoService> mapperProvider,
      f50.a_2<LifecycleSource> repositoryProvider,
      f50.a_2<NearbyAccountStore> storeProvider,
      f50.a_2<CryptoKeyStore> cacheProvider) {
    return new NearbyAccountResolvingInteractorFactory(accountProvider, mapperProvider, repositoryProvider, storeProvider, cacheProvider);
  }

  /**
   * The five parameter types all differ, so a mismatch with the constructor order fails to
   * compile. The names account, mapper and repository do not describe their types, so rely on the
   * types.
   */
  public static NearbyAccountResolvingInteractorImpl newInstance(AsyncOperator account,
      CryptoService mapper, LifecycleSource repository, NearbyAccountStore store,
      CryptoKeyStore cache) {
    return new NearbyAccountResolvingInteractorImpl(account, mapper, repository, store, cache);
  }

  @Override
  public NearbyAccountResolvingInteractorImpl get() {
    return newInstance(accountProvider.get(), mapperProvider.get(), repositoryProvider.get(), storeProvider.get(), cacheProvider.get());
  }
}
