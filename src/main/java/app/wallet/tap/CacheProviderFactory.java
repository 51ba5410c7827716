/*
 * Turns a provider of WalletPresenter into WalletPaymentTapPresenter objects for Dagger: get
 * resolves the WalletPresenter, and newInstance wraps it in a new tap presenter.
 */
package app.wallet.tap;

import app.wallet2.WalletPresenter;

public final class CacheProviderFactory implements dagger.internal.Factory<WalletPaymentTapPresenter> {
    public final javax.inject.Provider<WalletPresenter> provider;

    public CacheProviderFactory(javax.inject.Provider<WalletPresenter> provider) {
        this.provider = provider;
    }

    @Override
    public WalletPaymentTapPresenter get() {
        // Nothing is cached here, so every call builds a separate tap presenter.
        return newInstance(provider.get());
    }

    public static CacheProviderFactory create(javax.inject.Provider<WalletPresenter> provider) {
        return new CacheProviderFactory(provider);
    }

    public static WalletPaymentTapPresenter newInstance(WalletPresenter walletPresenter) {
        return new WalletPaymentTapPresenter(walletPresenter);
    }
}
