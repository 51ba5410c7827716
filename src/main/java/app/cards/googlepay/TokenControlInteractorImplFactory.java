/*
 * Builds TokenControlInteractorImpl objects for Dagger from a String provider, a
 * CardsRefreshListener provider and a CardTokenRepository provider. Each get() draws one value
 * from each provider and passes them through newInstance to the constructor, so each call makes a
 * new interactor.
 */
package app.cards.googlepay;

import com.belleto.mobile.business.cards.token.TokenControlInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating TokenControlInteractorImpl objects.
 */
public final class TokenControlInteractorImplFactory implements Factory<TokenControlInteractorImpl> {
    /**
     * Supplies the String that newInstance passes as cardId, the first constructor argument.
     */
    public final Provider<String> tokenProvider;

    public final Provider<CardsRefreshListener> repositoryProvider;

    public final Provider<CardTokenRepository> policyProvider;

    public TokenControlInteractorImplFactory(Provider<String> provider, Provider<CardsRefreshListener> provider2, Provider<CardTokenRepository> provider3) {

        this.tokenProvider = provider;
        this.repositoryProvider = provider2;
        this.policyProvider = provider3;
    }

    public static TokenControlInteractorImplFactory create(Provider<String> provider, Provider<CardsRefreshListener> provider2, Provider<CardTokenRepository> provider3) {
        return new TokenControlInteractorImplFactory(provider, provider2, provider3);
    }

    public static TokenControlInteractorImpl newInstance(String cardId, CardsRefreshListener cardsRefreshListener, CardTokenRepository cardTokenRepository) {
        return new TokenControlInteractorImpl(cardId, cardsRefreshListener, cardTokenRepository);
    }

    @Override
    public TokenControlInteractorImpl get() {
        // The three values are fetched in argument order on every call, so nothing is cached
        // between calls.
        return newInstance(tokenProvider.get(), repositoryProvider.get(), policyProvider.get());
    }
}
