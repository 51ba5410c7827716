package app.factories;

import app.cards.CardsRepository;

import app.wallet4.WalletRepository;

import app.router.ResultMapper;

import analytics.AnalyticsTracker;

/**
 * Each get() reads all four providers once and builds a new Receipt. No instance is held here.
 */
public final class ReceiptFactory implements a40.d_2<Receipt> {
    public final f50.a_2<AnalyticsTracker> analyticsTrackerProvider;
    public final f50.a_2<CardsRepository> cardsRepositoryProvider;
    public final f50.a_2<ResultMapper<String, kotlin.Unit>> resultMapperProvider;
    public final f50.a_2<WalletRepository> walletRepositoryProvider;

    /**
     * Providers are taken in the order wallet, cards, result mapper, analytics. create and
     * newInstance use the same order, so reordering one means reordering all three.
     */
    public ReceiptFactory(f50.a_2<WalletRepository> provider, f50.a_2<CardsRepository> provider2, f50.a_2<ResultMapper<String, kotlin.Unit>> provider3, f50.a_2<AnalyticsTracker> provider4) {
        this.walletRepositoryProvider = provider;
        this.cardsRepositoryProvider = provider2;
        this.resultMapperProvider = provider3;
        this.analyticsTrackerProvider = provider4;
    }

    public static ReceiptFactory create(f50.a_2<WalletRepository> provider, f50.a_2<CardsRepository> provider2, f50.a_2<ResultMapper<String, kotlin.Unit>> provider3, f50.a_2<AnalyticsTracker> provider4) {
        return new ReceiptFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public Receipt get() {
        return newInstance(this.walletRepositoryProvider.get(), this.cardsRepositoryProvider.get(), this.resultMapperProvider.get(), this.analyticsTrackerProvider.get());
    }

    /**
     * The result mapper turns String into kotlin.Unit, and it is passed through unchanged.
     */
    public static Receipt newInstance(WalletRepository walletRepository, CardsRepository cardsRepository, ResultMapper<String, kotlin.Unit> resultMapper, AnalyticsTracker analyticsTracker) {
        return new Receipt(walletRepository, cardsRepository, resultMapper, analyticsTracker);
    }
}
