/*
 * Produces a Function0 that yields a Router, built by NotAuthenticatedCardsKt.createNodeBuilder
 * from an Optional empty-state value and an EmptyCardsComponent. get() reads both providers on
 * every call, repository first, and hands the pair to the static provideStream, which rejects a
 * null builder through checkNotNullFromProvides.
 */
package app.cards.notauth2;

import app.architect.Router;
import factories.beta.EmptyCardsComponent;
import functional.util.Optional;

public final class StateStreamFactory implements dagger.internal.Factory<kotlin.jvm.functions.Function0<Router>> {
  public final javax.inject.Provider<Optional<NotAuthenticatedCardsEmptyState>> repositoryProvider;

  public final javax.inject.Provider<EmptyCardsComponent> schedulerProvider;

  public StateStreamFactory(
      javax.inject.Provider<Optional<NotAuthenticatedCardsEmptyState>> repositoryProvider,
      javax.inject.Provider<EmptyCardsComponent> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static StateStreamFactory create(
      javax.inject.Provider<Optional<NotAuthenticatedCardsEmptyState>> repositoryProvider,
      javax.inject.Provider<EmptyCardsComponent> schedulerProvider) {
    return new StateStreamFactory(repositoryProvider, schedulerProvider);
  }

  /**
   * Only the Function0 itself is produced here; this code never invokes it, so building the Router
   * is left to whoever calls it.
   */
  public static kotlin.jvm.functions.Function0<Router> provideStream(
      Optional<NotAuthenticatedCardsEmptyState> repository,
      EmptyCardsComponent scheduler) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NotAuthenticatedCardsKt.createNodeBuilder(repository, scheduler));
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    return provideStream(repositoryProvider.get(), schedulerProvider.get());
  }
}
