package app.wallet.tap;

import app.wallet2.WalletPresenter;

/**
 * Builds a WalletPaymentTapPresenter around a WalletPresenter, asking the provider once per get
 * call.
 */
public final class CacheProviderFactory implements a40.d_2<WalletPaymentTapPresenter> {
    public final f50.a_2<WalletPresenter> provider;

    public CacheProviderFactory(f50.a_2<WalletPresenter> provider) {
        this.provider = provider;
    }

    @Override
    public WalletPaymentTapPresenter get() {
        return newInstance(provider.get());
    }

    public static CacheProviderFactory create(f50.a_2<WalletPresenter> provider) {
        return new CacheProviderFactory(provider);
    }

    /**
     * Lets callers that already hold a presenter skip the provider.
     */
    public static WalletPaymentTapPresenter newInstance(WalletPresenter walletPresenter) {
        return new WalletPaymentTapPresenter(walletPresenter);
    }
}
