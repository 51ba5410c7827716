/*
 * Creates Receipt objects from four injected dependencies: a wallet repository, a cards
 * repository, a result mapper typed from String to kotlin.Unit, and an analytics tracker. The
 * constructor and create keep one provider for each dependency. get() resolves them in that order,
 * and newInstance forwards them by position to the Receipt constructor.
 */
package app.factories;

import app.cards.CardsRepository;

import app.wallet4.WalletRepository;

import app.router.ResultMapper;

import analytics.AnalyticsTracker;

public final class ReceiptFactory implements dagger.internal.Factory<Receipt> {
    public final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final javax.inject.Provider<CardsRepository> cardsRepositoryProvider;
    public final javax.inject.Provider<ResultMapper<String, kotlin.Unit>> resultMapperProvider;
    public final javax.inject.Provider<WalletRepository> walletRepositoryProvider;

    /**
     * Each provider is stored in the field named for its type. The positional order here must
     * match the order that get() and newInstance use.
     */
    public ReceiptFactory(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<CardsRepository> provider2, javax.inject.Provider<ResultMapper<String, kotlin.Unit>> provider3, javax.inject.Provider<AnalyticsTracker> provider4) {
        this.walletRepositoryProvider = provider;
        this.cardsRepositoryProvider = provider2;
        this.resultMapperProvider = provider3;
        this.analyticsTrackerProvider = provider4;
    }

    public static ReceiptFactory create(javax.inject.Provider<WalletRepository> provider, javax.inject.Provider<CardsRepository> provider2, javax.inject.Provider<ResultMapper<String, kotlin.Unit>> provider3, javax.inject.Provider<AnalyticsTracker> provider4) {
        return new ReceiptFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public Receipt get() {
        // All four providers are queried on every call, so each get() yields a separate Receipt.
        return newInstance(this.walletRepositoryProvider.get(), this.cardsRepositoryProvider.get(), this.resultMapperProvider.get(), this.analyticsTrackerProvider.get());
    }

    /**
     * The result mapper turns String into kotlin.Unit, and it is passed through unchanged.
     */
    public static Receipt newInstance(WalletRepository walletRepository, CardsRepository cardsRepository, ResultMapper<String, kotlin.Unit> resultMapper, AnalyticsTracker analyticsTracker) {
        return new Receipt(walletRepository, cardsRepository, resultMapper, analyticsTracker);
    }
}
