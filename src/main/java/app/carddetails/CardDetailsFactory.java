/*
 * Supplies the card details Flow. get resolves a CardDetailsInteractorImpl, passes it to
 * CardDetailsModule.getCardDetailsData and returns the result, repeating this on every call.
 */
package app.carddetails;

import dagger.internal.Preconditions;

import app.confirmation.Flow;

import com.belleto.mobile.business.cards.details.CardDetailsInteractorImpl;

import javax.inject.Provider;

public final class CardDetailsFactory implements dagger.internal.Factory<Flow> {
    public final Provider<CardDetailsInteractorImpl> interactorProvider;

    public CardDetailsFactory(Provider<CardDetailsInteractorImpl> provider) {
        this.interactorProvider = provider;
    }

    public static CardDetailsFactory create(Provider<CardDetailsInteractorImpl> provider) {
        return new CardDetailsFactory(provider);
    }

    public static Flow provideCardDetails(CardDetailsInteractorImpl cardDetailsInteractor) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null Flow never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(CardDetailsModule.getCardDetailsData(cardDetailsInteractor));
    }

    @Override
    public Flow get() {
        return provideCardDetails(this.interactorProvider.get());
    }
}
