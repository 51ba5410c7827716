/*
 * Creates WalletPayTryAgainEventUseCase instances. get() pulls a WalletRepository and an
 * AnalyticsTracker from the stored providers, and newInstance passes them to the constructor in
 * that order.
 */
package app.factories;

import app.wallet4.WalletRepository;

import analytics.AnalyticsTracker;

public final class DataSourceFactory implements dagger.internal.Factory<WalletPayTryAgainEventUseCase> {
    public final javax.inject.Provider<AnalyticsTracker> clockProvider;
    public final javax.inject.Provider<WalletRepository> dataSourceProvider;

    /**
     * Argument order matters: the repository provider comes first and goes into
     * dataSourceProvider, and the tracker provider comes second and goes into clockProvider.
     */
    public DataSourceFactory(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<AnalyticsTracker> provider2) {
        this.dataSourceProvider = provider;
        this.clockProvider = provider2;
    }

    public static DataSourceFactory create(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<AnalyticsTracker> provider2) {
        return new DataSourceFactory(provider, provider2);
    }

    @Override
    public WalletPayTryAgainEventUseCase get() {
        // A new use case is built on each call, and nothing is held between calls.
        return newInstance(this.dataSourceProvider.get(), this.clockProvider.get());
    }

    public static WalletPayTryAgainEventUseCase newInstance(WalletRepository walletRepository, AnalyticsTracker analyticsTracker) {
        return new WalletPayTryAgainEventUseCase(walletRepository, analyticsTracker);
    }
}
