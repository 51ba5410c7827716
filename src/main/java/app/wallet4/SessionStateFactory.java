/*
 * Produces CardDeletionAction objects for Dagger from a CardsRepository provider and a
 * WalletRepository provider. These come in the opposite order to RecordsFactory, with cards first
 * and then wallet, and get passes them to the action's constructor through newInstance.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.cards.CardsRepository;

import javax.inject.Provider;

public final class SessionStateFactory implements Factory<CardDeletionAction> {
    public final Provider<CardsRepository> resourceProvider;
    public final Provider<WalletRepository> cacheProvider;

    public SessionStateFactory(Provider<CardsRepository> provider, Provider<WalletRepository> provider2) {
        this.resourceProvider = provider;
        this.cacheProvider = provider2;
    }

    @Override
    public CardDeletionAction get() {
        // Both providers are resolved on each call, and a new action is built every time.
        return newInstance(this.resourceProvider.get(), this.cacheProvider.get());
    }

    public static SessionStateFactory create(Provider<CardsRepository> provider, Provider<WalletRepository> provider2) {
        return new SessionStateFactory(provider, provider2);
    }

    public static CardDeletionAction newInstance(CardsRepository cardsRepository, WalletRepository walletRepository) {
        return new CardDeletionAction(cardsRepository, walletRepository);
    }
}
