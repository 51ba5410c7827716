/*
 * Produces DigitizedCardCleaner objects for Dagger. It takes the same two dependencies in the same
 * order as SessionStateFactory, cards repository then wallet repository, and resolves both on each
 * get before constructing the cleaner through newInstance.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.cards.CardsRepository;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<DigitizedCardCleaner> {
    public final Provider<CardsRepository> cardsRepositoryProvider;
    public final Provider<WalletRepository> walletRepositoryProvider;

    public SettingsFactory(Provider<CardsRepository> provider, Provider<WalletRepository> provider2) {
        this.cardsRepositoryProvider = provider;
        this.walletRepositoryProvider = provider2;
    }

    @Override
    public DigitizedCardCleaner get() {
        // Resolves the cards provider first, then the wallet provider, matching the constructor
        // order.
        return newInstance(this.cardsRepositoryProvider.get(), this.walletRepositoryProvider.get());
    }

    public static SettingsFactory create(Provider<CardsRepository> provider, Provider<WalletRepository> provider2) {
        return new SettingsFactory(provider, provider2);
    }

    public static DigitizedCardCleaner newInstance(CardsRepository cardsRepository, WalletRepository walletRepository) {
        return new DigitizedCardCleaner(cardsRepository, walletRepository);
    }
}
