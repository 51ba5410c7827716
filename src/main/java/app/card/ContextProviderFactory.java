/*
 * Produces CardDetailsPresenter objects for Dagger by pulling an Application and a CardsView from
 * the two held providers and passing them to the presenter's constructor through newInstance.
 */
package app.card;

import android.app.Application;
import app.cards.domain.CardsView;

public final class ContextProviderFactory implements dagger.internal.Factory<CardDetailsPresenter> {
    public final javax.inject.Provider<Application> provider;
    public final javax.inject.Provider<CardsView> secondProvider;

    public ContextProviderFactory(javax.inject.Provider<Application> provider, javax.inject.Provider<CardsView> provider2) {
        this.provider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public CardDetailsPresenter get() {
        // Application is resolved before CardsView. Each call yields a new presenter, so any
        // scoping must come from the providers themselves.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static ContextProviderFactory create(javax.inject.Provider<Application> provider, javax.inject.Provider<CardsView> provider2) {
        return new ContextProviderFactory(provider, provider2);
    }

    public static CardDetailsPresenter newInstance(Application application, CardsView cardsView) {
        return new CardDetailsPresenter(application, cardsView);
    }
}
