/*
 * Dagger factory that builds a ContinueGooglePayProvisioning, a type from this package, out of a
 * CardsRepository2, a GooglePayRepository, a CardTokenRepository and a ResultMapper from String to
 * o_2<Optional<GooglePayTokenInfo>>. The constructor stores the four providers. get resolves them
 * in field order and passes them to newInstance, which forwards them to the constructor.
 */
package app.di.transactions;

import dagger.internal.Factory;

import app.cards.CardsRepository2;

import app.cards.googlepay.CardTokenRepository;

import app.cards.googlepay.GooglePayTokenInfo;

import app.router.ResultMapper;

import b40.o_2;

import javax.inject.Provider;

import functional.util.Optional;

public final class CardsInteractorFactory implements Factory<ContinueGooglePayProvisioning> {
    public final Provider<CardsRepository2> cardsRepositoryProvider;
    /**
     * GooglePayRepository has no import, so it lives in this package.
     * TransactionsInteractorFactory takes the same type along with CardsRepository2 and
     * CardTokenRepository.
     */
    public final Provider<GooglePayRepository> googlePayRepositoryProvider;
    public final Provider<CardTokenRepository> cardTokenRepositoryProvider;
    /**
     * The mapper is handed over unapplied and this factory never calls it. When it runs, and with
     * which String, is up to the object being built.
     */
    public final Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> tokenInfoMapperProvider;

    public CardsInteractorFactory(Provider<CardsRepository2> cardsRepositoryProvider, Provider<GooglePayRepository> googlePayRepositoryProvider, Provider<CardTokenRepository> cardTokenRepositoryProvider, Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> tokenInfoMapperProvider) {
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.googlePayRepositoryProvider = googlePayRepositoryProvider;
        this.cardTokenRepositoryProvider = cardTokenRepositoryProvider;
        this.tokenInfoMapperProvider = tokenInfoMapperProvider;
    }

    public static CardsInteractorFactory create(Provider<CardsRepository2> cardsRepositoryProvider, Provider<GooglePayRepository> googlePayRepositoryProvider, Provider<CardTokenRepository> cardTokenRepositoryProvider, Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> tokenInfoMapperProvider) {
        return new CardsInteractorFactory(cardsRepositoryProvider, googlePayRepositoryProvider, cardTokenRepositoryProvider, tokenInfoMapperProvider);
    }

    public static ContinueGooglePayProvisioning newInstance(CardsRepository2 cardsRepository2, GooglePayRepository googlePayRepository, CardTokenRepository cardTokenRepository, ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>> resultMapper) {
        return new ContinueGooglePayProvisioning(cardsRepository2, googlePayRepository, cardTokenRepository, resultMapper);
    }

    @Override
    public ContinueGooglePayProvisioning get() {
        // Each call builds a new object from freshly resolved dependencies, cards repository
        // first.
        return newInstance(this.cardsRepositoryProvider.get(), this.googlePayRepositoryProvider.get(), this.cardTokenRepositoryProvider.get(), this.tokenInfoMapperProvider.get());
    }
}
