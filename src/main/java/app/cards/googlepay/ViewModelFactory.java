/*
 * Builds GooglePayTokenSelector objects for Dagger from a CardsRepository, a GooglePayRepository
 * and a ResultMapper from a String to an o_2 of an Optional GooglePayTokenInfo. get() reads each
 * provider once per call, left to right, and passes the three values to the constructor through
 * newInstance, so each call yields a new selector.
 */
package app.cards.googlepay;

import b40.o_2;

import app.cards.CardsRepository;

import app.router.ResultMapper;

import dagger.internal.Factory;

import app.di.transactions.GooglePayRepository;

import javax.inject.Provider;

import functional.util.Optional;

/**
 * A factory for creating GooglePayTokenSelector objects.
 */
public final class ViewModelFactory implements Factory<GooglePayTokenSelector> {
    public final Provider<CardsRepository> contextProvider;

    public final Provider<GooglePayRepository> clockProvider;

    /**
     * Holds the same ResultMapper type that SessionFactory passes into RemoveCardGooglePayToken.
     */
    public final Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> cacheProvider;

    public ViewModelFactory(Provider<CardsRepository> provider1, Provider<GooglePayRepository> provider2, Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> provider3) {
        this.contextProvider = provider1;
        this.clockProvider = provider2;
        this.cacheProvider = provider3;
    }

    public static ViewModelFactory create(Provider<CardsRepository> provider1, Provider<GooglePayRepository> provider2, Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> provider3) {
        return new ViewModelFactory(provider1, provider2, provider3);
    }

    public static GooglePayTokenSelector newInstance(CardsRepository interactor, GooglePayRepository repository, ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>> store) {
        return new GooglePayTokenSelector(interactor, repository, store);
    }

    @Override
    public GooglePayTokenSelector get() {
        // Values arrive in constructor order: CardsRepository, GooglePayRepository, then the
        // mapper.
        return newInstance(contextProvider.get(), clockProvider.get(), cacheProvider.get());
    }
}
