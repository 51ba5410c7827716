/*
 * Creates PayButtonEventUseCase instances from a WalletRepository provider and an AnalyticsTracker
 * provider. get() resolves both and passes them to newInstance, which calls the constructor.
 */
package app.factories;

import app.wallet4.WalletRepository;

import analytics.AnalyticsTracker;

public final class ConfigFactory implements dagger.internal.Factory<PayButtonEventUseCase> {
    public final javax.inject.Provider<AnalyticsTracker> clockProvider;
    public final javax.inject.Provider<WalletRepository> storeProvider;

    /**
     * The first argument is the repository and is kept in storeProvider. The second is the tracker
     * and is kept in clockProvider.
     */
    public ConfigFactory(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<AnalyticsTracker> provider2) {
        this.storeProvider = provider;
        this.clockProvider = provider2;
    }

    public static ConfigFactory create(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<AnalyticsTracker> provider2) {
        return new ConfigFactory(provider, provider2);
    }

    @Override
    public PayButtonEventUseCase get() {
        // Nothing is cached here: every get() builds a new use case from whatever the two
        // providers return at that moment.
        return newInstance(this.storeProvider.get(), this.clockProvider.get());
    }

    public static PayButtonEventUseCase newInstance(WalletRepository walletRepository, AnalyticsTracker analyticsTracker) {
        return new PayButtonEventUseCase(walletRepository, analyticsTracker);
    }
}
