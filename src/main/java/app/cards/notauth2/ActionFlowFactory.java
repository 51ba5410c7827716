package app.cards.notauth2;

import functional.util.Optional;

/**
 * Provides the router class from createRouterClass. The optional empty state is passed through
 * unchanged, whether empty or not.
 */
public final class ActionFlowFactory implements a40.d_2<kotlin.reflect.KClass<?>> {
  public final f50.a_2<Optional<NotAuthenticatedCardsEmptyState>> flowSourceProvider;

  public ActionFlowFactory(
      f50.a_2<Optional<NotAuthenticatedCardsEmptyState>> flowSourceProvider) {
    this.flowSourceProvider = flowSourceProvider;
  }

  public static ActionFlowFactory create(
      f50.a_2<Optional<NotAuthenticatedCardsEmptyState>> flowSourceProvider) {
    return new ActionFlowFactory(flowSourceProvider);
  }

  public static kotlin.reflect.KClass<?> provideFlow(
      Optional<NotAuthenticatedCardsEmptyState> repository) {
    return a40.h_2.d(NotAuthenticatedCardsKt.createRouterClass(repository));
  }

  @Override
  public kotlin.reflect.KClass<?> get() {
    return provideFlow(flowSourceProvider.get());
  }
}
