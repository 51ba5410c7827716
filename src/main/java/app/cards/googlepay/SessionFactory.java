/*
 * Builds RemoveCardGooglePayToken objects for Dagger from four providers. get() asks each provider
 * for one value and hands the four values to newInstance, which calls the constructor, so every
 * get() returns a new object. Here the argument order is CardsRepository, TokenControlRepository,
 * GooglePayRepository, then the ResultMapper. The other Google Pay factories in this package take
 * their first three dependencies in a different order.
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
 * A factory for creating RemoveCardGooglePayToken objects.
 */
public final class SessionFactory implements Factory<RemoveCardGooglePayToken> {
    public final Provider<CardsRepository> contextProvider;

    public final Provider<TokenControlRepository> loggerProvider;

    public final Provider<GooglePayRepository> clockProvider;

    /**
     * Supplies a ResultMapper from a String to an o_2 that wraps an Optional GooglePayTokenInfo,
     * so a mapped result may hold no token info.
     */
    public final Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> cacheProvider;

    public SessionFactory(Provider<CardsRepository> provider1, Provider<TokenControlRepository> provider2, Provider<GooglePayRepository> provider3, Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> provider4) {
        this.contextProvider = provider1;
        this.loggerProvider = provider2;
        this.clockProvider = provider3;
        this.cacheProvider = provider4;
    }

    public static SessionFactory create(Provider<CardsRepository> provider1, Provider<TokenControlRepository> provider2, Provider<GooglePayRepository> provider3, Provider<ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>>> provider4) {
        return new SessionFactory(provider1, provider2, provider3, provider4);
    }

    public static RemoveCardGooglePayToken newInstance(CardsRepository cardRemoveRepository, TokenControlRepository remoteTokenRepository, GooglePayRepository removeLocalTokenRepository, ResultMapper<String, o_2<Optional<GooglePayTokenInfo>>> observeTokenOnDevice) {
        return new RemoveCardGooglePayToken(cardRemoveRepository, remoteTokenRepository, removeLocalTokenRepository, observeTokenOnDevice);
    }

    @Override
    public RemoveCardGooglePayToken get() {
        // Providers are called left to right, matching the constructor's parameter order.
        return newInstance(contextProvider.get(), loggerProvider.get(), clockProvider.get(), cacheProvider.get());
    }
}
