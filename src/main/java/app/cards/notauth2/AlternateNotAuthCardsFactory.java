/*
 * Builds a Flow from a NotAuthenticatedCardsInteractorImpl through
 * NotAuthenticatedCardsKt.getSecondaryCardsState. get() fetches an interactor from the provider on
 * each call, and the static provideAlternateCards runs the same mapping for a caller that already
 * holds one.
 */
package app.cards.notauth2;

import app.confirmation.Flow;
import com.belleto.mobile.business.cards.notauth.NotAuthenticatedCardsInteractorImpl;

public final class AlternateNotAuthCardsFactory implements dagger.internal.Factory<Flow> {
  public final javax.inject.Provider<NotAuthenticatedCardsInteractorImpl> interactorProvider;

  public AlternateNotAuthCardsFactory(
      javax.inject.Provider<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static AlternateNotAuthCardsFactory create(
      javax.inject.Provider<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    return new AlternateNotAuthCardsFactory(interactorProvider);
  }

  public static Flow provideAlternateCards(
      NotAuthenticatedCardsInteractorImpl interactor) {
    // A null result from getSecondaryCardsState fails here with a NullPointerException rather than
    // reaching the consumer.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NotAuthenticatedCardsKt.getSecondaryCardsState(interactor));
  }

  @Override
  public Flow get() {
    return provideAlternateCards(interactorProvider.get());
  }
}
