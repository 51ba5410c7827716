package app.wallet.tap;

import app.di.bindings.WalletPaymentScreen;

/**
 * Wraps a WalletPaymentScreen.Builder in a new WalletPaymentTapNodeBuilder each time get is
 * called.
 */
public final class TaskProviderFactory implements a40.d_2<WalletPaymentTapNodeBuilder> {
    public final f50.a_2<WalletPaymentScreen.Builder> provider;

    public TaskProviderFactory(f50.a_2<WalletPaymentScreen.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public WalletPaymentTapNodeBuilder get() {
        return newInstance(provider.get());
    }

    public static TaskProviderFactory create(f50.a_2<WalletPaymentScreen.Builder> provider) {
        return new TaskProviderFactory(provider);
    }

    /**
     * Lets callers that already hold a builder skip the provider.
     */
    public static WalletPaymentTapNodeBuilder newInstance(WalletPaymentScreen.Builder builder) {
        return new WalletPaymentTapNodeBuilder(builder);
    }
}
