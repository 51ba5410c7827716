package app.cards.notauth2;

import app.confirmation.Flow;
import com.belleto.mobile.business.cards.notauth.NotAuthenticatedCardsInteractorImpl;

/**
 * Provides the primary cards Flow. It matches AlternateNotAuthCardsFactory, except that it asks
 * the interactor for the primary state instead of the secondary one.
 */
public final class NotAuthenticatedCardsFactory implements a40.d_2<Flow> {
  public final f50.a_2<NotAuthenticatedCardsInteractorImpl> interactorProvider;

  public NotAuthenticatedCardsFactory(
      f50.a_2<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static NotAuthenticatedCardsFactory create(
      f50.a_2<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    return new NotAuthenticatedCardsFactory(interactorProvider);
  }

  public static Flow provideCardsInteractor(
      NotAuthenticatedCardsInteractorImpl interactor) {
    return a40.h_2.d(NotAuthenticatedCardsKt.getPrimaryCardsState(interactor));
  }

  @Override
  public Flow get() {
    return provideCardsInteractor(interactorProvider.get());
  }
}
