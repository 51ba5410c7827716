/*
 * Produces CancelWalletOnboardingAction objects for Dagger from wallet, cards and onboarding
 * repository providers. get resolves them and passes them through newInstance to the action's
 * constructor. TransactionsFactory takes the same three types in the same order but builds
 * DeleteWalletAction instead.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.cards.CardsRepository;
import app.onboarding3.OnboardingRepository;

import javax.inject.Provider;

public final class RecordsFactory implements Factory<CancelWalletOnboardingAction> {
    public final Provider<WalletRepository> cacheProvider;
    /**
     * The cards repository provider is the second constructor argument, after the wallet
     * repository.
     */
    public final Provider<CardsRepository> resourceProvider;
    public final Provider<OnboardingRepository> remoteProvider;

    public RecordsFactory(Provider<WalletRepository> provider, Provider<CardsRepository> provider2, Provider<OnboardingRepository> provider3) {
        this.cacheProvider = provider;
        this.resourceProvider = provider2;
        this.remoteProvider = provider3;
    }

    @Override
    public CancelWalletOnboardingAction get() {
        // Resolves all three providers on every call and returns a newly constructed action.
        return newInstance(this.cacheProvider.get(), this.resourceProvider.get(), this.remoteProvider.get());
    }

    public static RecordsFactory create(Provider<WalletRepository> provider, Provider<CardsRepository> provider2, Provider<OnboardingRepository> provider3) {
        return new RecordsFactory(provider, provider2, provider3);
    }

    public static CancelWalletOnboardingAction newInstance(WalletRepository walletRepository, CardsRepository cardsRepository, OnboardingRepository onboardingRepository) {
        return new CancelWalletOnboardingAction(walletRepository, cardsRepository, onboardingRepository);
    }
}
