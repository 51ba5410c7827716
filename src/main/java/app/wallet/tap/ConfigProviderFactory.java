/*
 * Supplies WalletPaymentTapViewImpl instances to Dagger, each built from a b40.o_2<kotlin.Unit>
 * value resolved from the held provider when get runs.
 */
package app.wallet.tap;

public final class ConfigProviderFactory implements dagger.internal.Factory<WalletPaymentTapViewImpl> {
    public final javax.inject.Provider<b40.o_2<kotlin.Unit>> provider;

    public ConfigProviderFactory(javax.inject.Provider<b40.o_2<kotlin.Unit>> provider) {
        this.provider = provider;
    }

    @Override
    public WalletPaymentTapViewImpl get() {
        return newInstance(provider.get());
    }

    public static ConfigProviderFactory create(javax.inject.Provider<b40.o_2<kotlin.Unit>> provider) {
        return new ConfigProviderFactory(provider);
    }

    /**
     * Bypasses the provider, for callers that already hold the value.
     */
    public static WalletPaymentTapViewImpl newInstance(b40.o_2<kotlin.Unit> observable) {
        return new WalletPaymentTapViewImpl(observable);
    }
}
