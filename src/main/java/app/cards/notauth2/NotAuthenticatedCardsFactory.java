/*
 * Maps a NotAuthenticatedCardsInteractorImpl to a Flow through
 * NotAuthenticatedCardsKt.getPrimaryCardsState. get() takes an interactor from the provider per
 * call, while the static provideCardsInteractor does the same mapping for a caller that already
 * has one.
 */
package app.cards.notauth2;

import app.confirmation.Flow;
import com.belleto.mobile.business.cards.notauth.NotAuthenticatedCardsInteractorImpl;

public final class NotAuthenticatedCardsFactory implements dagger.internal.Factory<Flow> {
  public final javax.inject.Provider<NotAuthenticatedCardsInteractorImpl> interactorProvider;

  public NotAuthenticatedCardsFactory(
      javax.inject.Provider<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static NotAuthenticatedCardsFactory create(
      javax.inject.Provider<NotAuthenticatedCardsInteractorImpl> interactorProvider) {
    return new NotAuthenticatedCardsFactory(interactorProvider);
  }

  public static Flow provideCardsInteractor(
      NotAuthenticatedCardsInteractorImpl interactor) {
    // Returns the Flow built by getPrimaryCardsState, not the interactor itself; a null result
    // throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NotAuthenticatedCardsKt.getPrimaryCardsState(interactor));
  }

  @Override
  public Flow get() {
    return provideCardsInteractor(interactorProvider.get());
  }
}
