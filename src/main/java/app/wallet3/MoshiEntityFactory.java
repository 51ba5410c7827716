/*
 * Dagger factory that builds a new WalletLogRepository from a Moshi instance and a CryptoService.
 * get() resolves both providers on each call.
 */
package app.wallet3;

import dagger.internal.Factory;

import app.crypto.CryptoService;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class MoshiEntityFactory implements Factory<WalletLogRepository> {
  public final Provider<Moshi> moshiProvider;

  /**
   * Holds the CryptoService provider, which the constructor receives as cryptoServiceProvider.
   */
  public final Provider<CryptoService> secondProvider;

  public MoshiEntityFactory(Provider<Moshi> moshiProvider, Provider<CryptoService> cryptoServiceProvider) {
    this.moshiProvider = moshiProvider;
    this.secondProvider = cryptoServiceProvider;
  }

  @Override
  public WalletLogRepository get() {
    return newInstance(moshiProvider.get(), secondProvider.get());
  }

  public static MoshiEntityFactory create(Provider<Moshi> moshiProvider,
      Provider<CryptoService> cryptoServiceProvider) {
    return new MoshiEntityFactory(moshiProvider, cryptoServiceProvider);
  }

  /**
   * The argument order must match WalletLogRepository's constructor: Moshi first, then
   * CryptoService.
   */
  public static WalletLogRepository newInstance(Moshi moshi, CryptoService cryptoService) {
    return new WalletLogRepository(moshi, cryptoService);
  }
}
