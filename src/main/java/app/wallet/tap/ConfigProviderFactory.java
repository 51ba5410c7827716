package app.wallet.tap;

/**
 * Builds a WalletPaymentTapViewImpl around an observable; each get call creates a new view.
 */
public final class ConfigProviderFactory implements a40.d_2<WalletPaymentTapViewImpl> {
    public final f50.a_2<b40.o_2<g50.r_2>> provider;

    public ConfigProviderFactory(f50.a_2<b40.o_2<g50.r_2>> provider) {
        this.provider = provider;
    }

    @Override
    public WalletPaymentTapViewImpl get() {
        return newInstance(provider.get());
    }

    public static ConfigProviderFactory create(f50.a_2<b40.o_2<g50.r_2>> provider) {
        return new ConfigProviderFactory(provider);
    }

    public static WalletPaymentTapViewImpl newInstance(b40.o_2<g50.r_2> observable) {
        return new WalletPaymentTapViewImpl(observable);
    }
}
