/*
 * Supplies a KClass for injection: get() takes an Optional of NotAuthenticatedCardsEmptyState from
 * the provider on each call and passes it to NotAuthenticatedCardsKt.createRouterClass.
 */
package app.cards.notauth2;

import functional.util.Optional;

public final class ActionFlowFactory implements dagger.internal.Factory<kotlin.reflect.KClass<?>> {
  public final javax.inject.Provider<Optional<NotAuthenticatedCardsEmptyState>> flowSourceProvider;

  public ActionFlowFactory(
      javax.inject.Provider<Optional<NotAuthenticatedCardsEmptyState>> flowSourceProvider) {
    this.flowSourceProvider = flowSourceProvider;
  }

  public static ActionFlowFactory create(
      javax.inject.Provider<Optional<NotAuthenticatedCardsEmptyState>> flowSourceProvider) {
    return new ActionFlowFactory(flowSourceProvider);
  }

  public static kotlin.reflect.KClass<?> provideFlow(
      Optional<NotAuthenticatedCardsEmptyState> repository) {
    // checkNotNullFromProvides throws a NullPointerException when createRouterClass returns null,
    // so callers never receive a null KClass.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NotAuthenticatedCardsKt.createRouterClass(repository));
  }

  @Override
  public kotlin.reflect.KClass<?> get() {
    return provideFlow(flowSourceProvider.get());
  }
}
