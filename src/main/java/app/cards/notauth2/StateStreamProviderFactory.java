/*
 * Produces a Router-yielding Function0 by asking the held NotAuthenticatedCardsModule to
 * createNodeBuilder with an EmptyStateBuilder. The module is fixed at construction, while the
 * builder comes from its provider on each get() call, and a null result is rejected by
 * checkNotNullFromProvides.
 */
package app.cards.notauth2;

import app.architect.Router;
import fc.EmptyStateBuilder;

public final class StateStreamProviderFactory implements dagger.internal.Factory<kotlin.jvm.functions.Function0<Router>> {
  public final NotAuthenticatedCardsModule module;

  public final javax.inject.Provider<EmptyStateBuilder> dependencyProvider;

  public StateStreamProviderFactory(NotAuthenticatedCardsModule module,
      javax.inject.Provider<EmptyStateBuilder> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static StateStreamProviderFactory create(NotAuthenticatedCardsModule module,
      javax.inject.Provider<EmptyStateBuilder> dependencyProvider) {
    return new StateStreamProviderFactory(module, dependencyProvider);
  }

  public static kotlin.jvm.functions.Function0<Router> provideStateStream(NotAuthenticatedCardsModule module,
      EmptyStateBuilder dependencyProvider) {
    // The parameter named dependencyProvider here is the EmptyStateBuilder itself, already taken
    // from the provider by get().
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createNodeBuilder(dependencyProvider));
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    return provideStateStream(module, dependencyProvider.get());
  }
}
