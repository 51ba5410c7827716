package app.cards.notauth2;

import app.architect.Router;
import factories.beta.EmptyCardsComponent;
import functional.util.Optional;

/**
 * Provides the Router node builder for the not-authenticated cards screen. It takes the optional
 * empty state and the EmptyCardsComponent.
 */
public final class StateStreamFactory implements a40.d_2<kotlin.jvm.functions.Function0<Router>> {
  public final f50.a_2<Optional<NotAuthenticatedCardsEmptyState>> repositoryProvider;

  public final f50.a_2<EmptyCardsComponent> schedulerProvider;

  public StateStreamFactory(
      f50.a_2<Optional<NotAuthenticatedCardsEmptyState>> repositoryProvider,
      f50.a_2<EmptyCardsComponent> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static StateStreamFactory create(
      f50.a_2<Optional<NotAuthenticatedCardsEmptyState>> repositoryProvider,
      f50.a_2<EmptyCardsComponent> schedulerProvider) {
    return new StateStreamFactory(repositoryProvider, schedulerProvider);
  }

  /**
   * Both values go straight to createNodeBuilder in this order, and an empty Optional is passed on
   * unchanged.
   */
  public static kotlin.jvm.functions.Function0<Router> provideStream(
      Optional<NotAuthenticatedCardsEmptyState> repository,
      EmptyCardsComponent scheduler) {
    return a40.h_2.d(NotAuthenticatedCardsKt.createNodeBuilder(repository, scheduler));
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    return provideStream(repositoryProvider.get(), schedulerProvider.get());
  }
}
