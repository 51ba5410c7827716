package app.factories;

import app.wallet4.WalletRepository;

import analytics.AnalyticsTracker;

/**
 * Each get() builds a new PaySuccessEventUseCase from one wallet repository and one analytics
 * tracker.
 */
public final class StoreFactory implements a40.d_2<PaySuccessEventUseCase> {
    public final f50.a_2<AnalyticsTracker> clockProvider;
    public final f50.a_2<WalletRepository> storeProvider;

    /**
     * storeProvider holds the WalletRepository and clockProvider holds the AnalyticsTracker.
     */
    public StoreFactory(f50.a_2<WalletRepository> provider, f50.a_2<AnalyticsTracker> provider2) {
        this.storeProvider = provider;
        this.clockProvider = provider2;
    }

    public static StoreFactory create(f50.a_2<WalletRepository> provider, f50.a_2<AnalyticsTracker> provider2) {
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
