package app.accounts2;

import a40.d_2;

import app.cards.Card;

import com.belleto.mobile.business.cards.wallet.onboarding.googlepay.cardselection.MilaDorInteractorImpl;

import java.util.List;

/**
 * Builds MilaDorInteractorImpl from a card list and a listener, and each get() call
 * builds a new interactor.
 */
public final class MilaDorInteractorFactory implements d_2<MilaDorInteractorImpl> {
    /**
     * Holds the source of a List<Card>. The list is read once per get() call and handed on without
     * copying in this class.
     */
    public final f50.a_2<List<Card>> observableProvider;
    public final f50.a_2<AccountListListener> cardListenerProvider;

    public MilaDorInteractorFactory(f50.a_2<List<Card>> observableProvider,
                                                   f50.a_2<AccountListListener> cardListenerProvider) {
        this.observableProvider = observableProvider;
        this.cardListenerProvider = cardListenerProvider;
    }

    public static MilaDorInteractorFactory create(f50.a_2<List<Card>> observableProvider,
                                                                 f50.a_2<AccountListListener> cardListenerProvider) {
        return new MilaDorInteractorFactory(observableProvider, cardListenerProvider);
    }

    public static MilaDorInteractorImpl newInstance(List<Card> observableProvider,
                                                                   AccountListListener cardListener) {
        return new MilaDorInteractorImpl(observableProvider, cardListener);
    }

    @Override
    public MilaDorInteractorImpl get() {
        return newInstance(observableProvider.get(), cardListenerProvider.get());
    }
}
