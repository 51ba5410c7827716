/*
 * Supplies WalletLogBuilder instances, each built around the NetworkComponent.Builder the provider
 * returns.
 */
package app.session6;

import app.di.network.NetworkComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<WalletLogBuilder> {
    public final Provider<NetworkComponent.Builder> provider;

    public SessionFactory(Provider<NetworkComponent.Builder> provider) {
        this.provider = provider;
    }

    public static SessionFactory create(Provider<NetworkComponent.Builder> provider) {
        return new SessionFactory(provider);
    }

    /**
     * Builds directly from a builder the caller already holds. Get routes through here with a
     * newly requested builder, so every call yields a new WalletLogBuilder.
     */
    public static WalletLogBuilder newInstance(NetworkComponent.Builder builder) {
        return new WalletLogBuilder(builder);
    }

    @Override
    public WalletLogBuilder get() {
        return newInstance(this.provider.get());
    }
}
