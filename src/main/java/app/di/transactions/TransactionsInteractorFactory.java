/*
 * Dagger factory that builds a ProvisionCardUseCase, a type from this package, from six
 * dependencies. These are the cards, wallet, GooglePayRepository and card token repositories, a
 * PermissionRequester and a StreamProvider of w_2<String>. create and the constructor only keep
 * the providers. get resolves all six at call time and passes them to newInstance, which calls the
 * use case constructor in the same order.
 */
package app.di.transactions;

import dagger.internal.Factory;

import app.cards.CardsRepository2;

import app.cards.googlepay.CardTokenRepository;

import app.device3.PermissionRequester;

import app.router.StreamProvider;

import app.wallet4.WalletRepository;

import b40.w_2;

import javax.inject.Provider;

public final class TransactionsInteractorFactory implements Factory<ProvisionCardUseCase> {
    public final Provider<CardsRepository2> cardsRepositoryProvider;
    public final Provider<WalletRepository> walletRepositoryProvider;
    public final Provider<GooglePayRepository> googlePayRepositoryProvider;
    public final Provider<CardTokenRepository> cardTokenRepositoryProvider;
    public final Provider<PermissionRequester> permissionRequesterProvider;
    /**
     * Typed on w_2<String>, unlike the w_2<RegistrationResult> and w_2<QueryResult> providers in
     * the sync and push factories. Those bindings therefore cannot be passed here.
     */
    public final Provider<StreamProvider<w_2<String>>> streamProviderProvider;

    public TransactionsInteractorFactory(Provider<CardsRepository2> cardsRepositoryProvider, Provider<WalletRepository> walletRepositoryProvider, Provider<GooglePayRepository> googlePayRepositoryProvider, Provider<CardTokenRepository> cardTokenRepositoryProvider, Provider<PermissionRequester> permissionRequesterProvider, Provider<StreamProvider<w_2<String>>> streamProviderProvider) {
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.googlePayRepositoryProvider = googlePayRepositoryProvider;
        this.cardTokenRepositoryProvider = cardTokenRepositoryProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.streamProviderProvider = streamProviderProvider;
    }

    public static TransactionsInteractorFactory create(Provider<CardsRepository2> cardsRepositoryProvider, Provider<WalletRepository> walletRepositoryProvider, Provider<GooglePayRepository> googlePayRepositoryProvider, Provider<CardTokenRepository> cardTokenRepositoryProvider, Provider<PermissionRequester> permissionRequesterProvider, Provider<StreamProvider<w_2<String>>> streamProviderProvider) {
        return new TransactionsInteractorFactory(cardsRepositoryProvider, walletRepositoryProvider, googlePayRepositoryProvider, cardTokenRepositoryProvider, permissionRequesterProvider, streamProviderProvider);
    }

    /**
     * Parameters match the ProvisionCardUseCase constructor one for one. Adding a dependency means
     * changing the fields, constructor, create, this method and get together.
     */
    public static ProvisionCardUseCase newInstance(CardsRepository2 cardsRepository2, WalletRepository walletRepository, GooglePayRepository googlePayRepository, CardTokenRepository cardTokenRepository, PermissionRequester permissionRequester, StreamProvider<w_2<String>> streamProvider) {
        return new ProvisionCardUseCase(cardsRepository2, walletRepository, googlePayRepository, cardTokenRepository, permissionRequester, streamProvider);
    }

    @Override
    public ProvisionCardUseCase get() {
        // Providers are called left to right, cards repository first and stream provider last. A
        // throw from any of them stops construction before the later ones run.
        return newInstance(this.cardsRepositoryProvider.get(), this.walletRepositoryProvider.get(), this.googlePayRepositoryProvider.get(), this.cardTokenRepositoryProvider.get(), this.permissionRequesterProvider.get(), this.streamProviderProvider.get());
    }
}
