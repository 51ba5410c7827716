/*
 * Wraps two providers, one for a list of Card values and one for an AccountListListener, and turns
 * them into a MilaDorInteractorImpl only when get() is called. Use create to wrap providers, or
 * newInstance to build from values already in hand.
 */
package app.accounts2;

import dagger.internal.Factory;

import app.cards.Card;

import com.belleto.mobile.business.cards.wallet.onboarding.googlepay.cardselection.MilaDorInteractorImpl;

import java.util.List;

/**
 * Builds MilaDorInteractorImpl from a card list and a listener, and each get() call
 * builds a new interactor.
 */
public final class MilaDorInteractorFactory implements Factory<MilaDorInteractorImpl> {
    /**
     * Supplies the plain List of Card values handed to the interactor as its first constructor
     * argument.
     */
    public final javax.inject.Provider<List<Card>> observableProvider;
    public final javax.inject.Provider<AccountListListener> cardListenerProvider;

    public MilaDorInteractorFactory(javax.inject.Provider<List<Card>> observableProvider,
                                                   javax.inject.Provider<AccountListListener> cardListenerProvider) {
        this.observableProvider = observableProvider;
        this.cardListenerProvider = cardListenerProvider;
    }

    public static MilaDorInteractorFactory create(javax.inject.Provider<List<Card>> observableProvider,
                                                                 javax.inject.Provider<AccountListListener> cardListenerProvider) {
        return new MilaDorInteractorFactory(observableProvider, cardListenerProvider);
    }

    public static MilaDorInteractorImpl newInstance(List<Card> observableProvider,
                                                                   AccountListListener cardListener) {
        return new MilaDorInteractorImpl(observableProvider, cardListener);
    }

    @Override
    public MilaDorInteractorImpl get() {
        // The card list is read before the listener, following Java's left-to-right argument
        // order.
        return newInstance(observableProvider.get(), cardListenerProvider.get());
    }
}
