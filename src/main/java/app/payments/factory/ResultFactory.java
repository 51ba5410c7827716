/*
 * Makes a WalletPaymentBuilder from a ConfigComponent.Builder that get pulls from resultProvider,
 * so each call returns a new WalletPaymentBuilder. newInstance accepts an already resolved builder
 * and bypasses the provider entirely.
 */
package app.payments.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import feature.config.ConfigComponent;

public final class ResultFactory implements Factory<WalletPaymentBuilder> {
    public final Provider<ConfigComponent.Builder> resultProvider;

    public ResultFactory(Provider<ConfigComponent.Builder> provider) {
        this.resultProvider = provider;
    }

    public static ResultFactory create(Provider<ConfigComponent.Builder> provider) {
        return new ResultFactory(provider);
    }

    public static WalletPaymentBuilder newInstance(ConfigComponent.Builder builder) {
        return new WalletPaymentBuilder(builder);
    }

    @Override
    public WalletPaymentBuilder get() {
        return newInstance(this.resultProvider.get());
    }
}
