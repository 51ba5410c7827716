/*
 * Builds DigitizeCardsUseCase instances for Dagger; the Factory type parameter and newInstance
 * show the product, not the class name. Four providers are stored at construction. Each get
 * resolves them and passes the results, in order, to the use case's constructor.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.cards.CardsRepository2;
import app.router.StreamProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Provider;

public final class AccountSummaryFactory implements Factory<DigitizeCardsUseCase> {
    public final Provider<CardsRepository2> settingsProvider;
    public final Provider<WalletRepository> cacheProvider;
    /**
     * The two stream providers differ only in what they stream: a Single of String here and a
     * Completable in eventsProvider. Their generic types keep them from being swapped at compile
     * time.
     */
    public final Provider<StreamProvider<Single<String>>> labelsProvider;
    public final Provider<StreamProvider<Completable>> eventsProvider;

    public AccountSummaryFactory(Provider<CardsRepository2> provider, Provider<WalletRepository> provider2, Provider<StreamProvider<Single<String>>> provider3, Provider<StreamProvider<Completable>> provider4) {
        this.settingsProvider = provider;
        this.cacheProvider = provider2;
        this.labelsProvider = provider3;
        this.eventsProvider = provider4;
    }

    @Override
    public DigitizeCardsUseCase get() {
        // Resolution follows the argument list: CardsRepository2, WalletRepository, the String
        // stream, then the Completable stream.
        return newInstance(this.settingsProvider.get(), this.cacheProvider.get(), this.labelsProvider.get(), this.eventsProvider.get());
    }

    public static AccountSummaryFactory create(Provider<CardsRepository2> provider, Provider<WalletRepository> provider2, Provider<StreamProvider<Single<String>>> provider3, Provider<StreamProvider<Completable>> provider4) {
        return new AccountSummaryFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Direct construction path; any change to the use case's constructor signature must be
     * mirrored here and in get.
     */
    public static DigitizeCardsUseCase newInstance(CardsRepository2 cardsRepository2, WalletRepository walletRepository, StreamProvider<Single<String>> streamProvider, StreamProvider<Completable> streamProvider2) {
        return new DigitizeCardsUseCase(cardsRepository2, walletRepository, streamProvider, streamProvider2);
    }
}
