/*
 * Creates PaySuccessEventUseCase instances from a WalletRepository provider and an
 * AnalyticsTracker provider. get() resolves both, and newInstance passes them to the constructor
 * with the repository first.
 */
package app.factories;

import app.wallet4.WalletRepository;

import analytics.AnalyticsTracker;

public final class StoreFactory implements dagger.internal.Factory<PaySuccessEventUseCase> {
    public final javax.inject.Provider<AnalyticsTracker> clockProvider;
    public final javax.inject.Provider<WalletRepository> storeProvider;

    /**
     * The repository provider is stored as storeProvider and the tracker provider as
     * clockProvider. Swapping the arguments would not compile, because the two provider types
     * differ.
     */
    public StoreFactory(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<AnalyticsTracker> provider2) {
        this.storeProvider = provider;
        this.clockProvider = provider2;
    }

    public static StoreFactory create(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<AnalyticsTracker> provider2) {
        return new StoreFactory(provider, provider2);
    }

    @Override
    public PaySuccessEventUseCase get() {
        return newInstance(this.storeProvider.get(), this.clockProvider.get());
    }

    public static PaySuccessEventUseCase newInstance(WalletRepository walletRepository, AnalyticsTracker analyticsTracker) {
        return new PaySuccessEventUseCase(walletRepository, analyticsTracker);
    }
}
