/*
 * Creates WalletPaymentTapNodeBuilder objects for Dagger from a provider of
 * WalletPaymentScreen.Builder. get resolves that builder on every call and passes it to the node
 * builder's constructor.
 */
package app.wallet.tap;

import app.di.bindings.WalletPaymentScreen;

public final class TaskProviderFactory implements dagger.internal.Factory<WalletPaymentTapNodeBuilder> {
    public final javax.inject.Provider<WalletPaymentScreen.Builder> provider;

    public TaskProviderFactory(javax.inject.Provider<WalletPaymentScreen.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public WalletPaymentTapNodeBuilder get() {
        return newInstance(provider.get());
    }

    public static TaskProviderFactory create(javax.inject.Provider<WalletPaymentScreen.Builder> provider) {
        return new TaskProviderFactory(provider);
    }

    /**
     * Static path used when the WalletPaymentScreen.Builder is already resolved.
     */
    public static WalletPaymentTapNodeBuilder newInstance(WalletPaymentScreen.Builder builder) {
        return new WalletPaymentTapNodeBuilder(builder);
    }
}
