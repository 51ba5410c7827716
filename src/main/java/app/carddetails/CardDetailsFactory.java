package app.carddetails;

import a40.h_2;

import app.confirmation.Flow;

import com.belleto.mobile.business.cards.details.CardDetailsInteractorImpl;

import f50.a_2;

public final class CardDetailsFactory implements a40.d_2<Flow> {
    public final a_2<CardDetailsInteractorImpl> interactorProvider;

    public CardDetailsFactory(a_2<CardDetailsInteractorImpl> provider) {
        this.interactorProvider = provider;
    }

    public static CardDetailsFactory create(a_2<CardDetailsInteractorImpl> provider) {
        return new CardDetailsFactory(provider);
    }

    public static Flow provideCardDetails(CardDetailsInteractorImpl cardDetailsInteractor) {
        return h_2.d(CardDetailsModule.getCardDetailsData(cardDetailsInteractor));
    }

    @Override
    public Flow get() {
        // Resolves the interactor on each call and passes it to
        // CardDetailsModule.getCardDetailsData; the Flow is not cached here.
        return provideCardDetails(this.interactorProvider.get());
    }
}
