package app.cards.notauth2;

import app.confirmation.Flow;
import com.belleto.mobile.business.cards.notauth.NotAuthenticatedCardsInteractorImpl;

/**
 * Provides the secondary cards Flow. It matches NotAuthenticatedCardsFactory apart from calling
 * getSecondaryCardsState, and each get() asks the provider for an interactor.
 */
public final class AlternateNotAuthCardsFactory implements a40.d_2<Flow> {
  public final f50.a_2<NotAuthenticatedCardsInteractorImpl> interactorProvider;

  public AlternateNotAuthCardsFactory(
      f50.a_2<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static AlternateNotAuthCardsFactory create(
      f50.a_2<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    return new AlternateNotAuthCardsFactory(interactorProvider);
  }

  public static Flow provideAlternateCards(
      NotAuthenticatedCardsInteractorImpl interactor) {
    return a40.h_2.d(NotAuthenticatedCardsKt.getSecondaryCardsState(interactor));
  }

  @Override
  public Flow get() {
    return provideAlternateCards(interactorProvider.get());
  }
}
