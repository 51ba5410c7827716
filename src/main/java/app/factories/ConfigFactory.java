package app.factories;

import app.wallet4.WalletRepository;

import analytics.AnalyticsTracker;

/**
 * Each get() builds a new PayButtonEventUseCase from one wallet repository and one analytics
 * tracker.
 */
public final class ConfigFactory implements a40.d_2<PayButtonEventUseCase> {
    public final f50.a_2<AnalyticsTracker> clockProvider;
    public final f50.a_2<WalletRepository> storeProvider;

    /**
     * storeProvider holds the WalletRepository and clockProvider holds the AnalyticsTracker.
     */
    public ConfigFactory(f50.a_2<WalletRepository> provider, f50.a_2<AnalyticsTracker> provider2) {
        this.storeProvider = provider;
        this.clockProvider = provider2;
    }

    public static ConfigFactory create(f50.a_2<WalletRepository> provider, f50.a_2<AnalyticsTracker> provider2) {
        return new ConfigFactory(provider, provider2);
    }

    @Override
    public PayButtonEventUseCase get() {
        return newInstance(this.storeProvider.get(), this.clockProvider.get());
    }

    public static PayButtonEventUseCase newInstance(WalletRepository walletRepository, AnalyticsTracker analyticsTracker) {
        return new PayButtonEventUseCase(walletRepository, analyticsTracker);
    }
}
