package app.cards.notauth2;

import app.architect.Router;
import fc.EmptyStateBuilder;

/**
 * Builds the Router node builder through the module, which is held directly. The EmptyStateBuilder
 * is fetched from its provider on each get().
 */
public final class StateStreamProviderFactory implements a40.d_2<kotlin.jvm.functions.Function0<Router>> {
  public final NotAuthenticatedCardsModule module;

  public final f50.a_2<EmptyStateBuilder> dependencyProvider;

  public StateStreamProviderFactory(NotAuthenticatedCardsModule module,
      f50.a_2<EmptyStateBuilder> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static StateStreamProviderFactory create(NotAuthenticatedCardsModule module,
      f50.a_2<EmptyStateBuilder> dependencyProvider) {
    return new StateStreamProviderFactory(module, dependencyProvider);
  }

  public static kotlin.jvm.functions.Function0<Router> provideStateStream(NotAuthenticatedCardsModule module,
      EmptyStateBuilder dependencyProvider) {
    return a40.h_2.d(module.createNodeBuilder(dependencyProvider));
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    return provideStateStream(module, dependencyProvider.get());
  }
}
