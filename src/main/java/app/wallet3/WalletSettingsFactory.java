/*
 * Dagger factory that builds a new WalletLogSender from a WalletLogApi and a SignatureStore. get()
 * resolves both providers on every call, and create and newInstance offer the same construction
 * statically.
 */
package app.wallet3;

import dagger.internal.Factory;

import app.wallet3.WalletLogApi;
import app.wallet4.SignatureStore;

import javax.inject.Provider;

public final class WalletSettingsFactory implements Factory<WalletLogSender> {
  public final Provider<WalletLogApi> walletLogApiProvider;

  public final Provider<SignatureStore> signatureStoreProvider;

  public WalletSettingsFactory(Provider<WalletLogApi> walletLogApiProvider,
      Provider<SignatureStore> signatureStoreProvider) {
    this.walletLogApiProvider = walletLogApiProvider;
    this.signatureStoreProvider = signatureStoreProvider;
  }

  @Override
  public WalletLogSender get() {
    // Because both providers are resolved per call, every WalletLogSender gets whatever instances
    // the providers' scoping yields at that moment.
    return newInstance(walletLogApiProvider.get(), signatureStoreProvider.get());
  }

  public static WalletSettingsFactory create(Provider<WalletLogApi> walletLogApiProvider,
      Provider<SignatureStore> signatureStoreProvider) {
    return new WalletSettingsFactory(walletLogApiProvider, signatureStoreProvider);
  }

  public static WalletLogSender newInstance(WalletLogApi walletLogApi,
      SignatureStore signatureStore) {
    return new WalletLogSender(walletLogApi, signatureStore);
  }
}
