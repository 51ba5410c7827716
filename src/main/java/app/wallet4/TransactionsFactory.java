/*
 * Produces DeleteWalletAction objects for Dagger from wallet, cards and onboarding repository
 * providers, the same inputs and order RecordsFactory uses for CancelWalletOnboardingAction. Each
 * get resolves all three and constructs a new action through newInstance.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.cards.CardsRepository;
import app.onboarding3.OnboardingRepository;

import javax.inject.Provider;

public final class TransactionsFactory implements Factory<DeleteWalletAction> {
    public final Provider<WalletRepository> cacheProvider;
    public final Provider<CardsRepository> resourceProvider;
    public final Provider<OnboardingRepository> remoteProvider;

    public TransactionsFactory(Provider<WalletRepository> provider, Provider<CardsRepository> provider2, Provider<OnboardingRepository> provider3) {
        this.cacheProvider = provider;
        this.resourceProvider = provider2;
        this.remoteProvider = provider3;
    }

    @Override
    public DeleteWalletAction get() {
        // Repeated calls build separate action objects, and the dependency values come from
        // whatever the providers return.
        return newInstance(this.cacheProvider.get(), this.resourceProvider.get(), this.remoteProvider.get());
    }

    public static TransactionsFactory create(Provider<WalletRepository> provider, Provider<CardsRepository> provider2, Provider<OnboardingRepository> provider3) {
        return new TransactionsFactory(provider, provider2, provider3);
    }

    /**
     * Parameter order must match DeleteWalletAction's constructor: wallet, cards, onboarding.
     */
    public static DeleteWalletAction newInstance(WalletRepository walletRepository, CardsRepository cardsRepository, OnboardingRepository onboardingRepository) {
        return new DeleteWalletAction(walletRepository, cardsRepository, onboardingRepository);
    }
}
