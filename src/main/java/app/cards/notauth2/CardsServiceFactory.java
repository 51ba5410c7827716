/*
 * Exposes the NavigationItemDetails that the held NotAuthenticatedCardsModule returns from
 * getPluginInfo, asking the module again on each get() call and rejecting a null answer.
 */
package app.cards.notauth2;

import app.factories.core.NavigationItemDetails;

public final class CardsServiceFactory implements dagger.internal.Factory<NavigationItemDetails> {
  /**
   * Held directly rather than through a Provider, so each get() uses this same module instance.
   */
  public final NotAuthenticatedCardsModule module;

  public CardsServiceFactory(NotAuthenticatedCardsModule module) {
    this.module = module;
  }

  public static CardsServiceFactory create(NotAuthenticatedCardsModule module) {
    return new CardsServiceFactory(module);
  }

  public static NavigationItemDetails provideService(NotAuthenticatedCardsModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getPluginInfo());
  }

  @Override
  public NavigationItemDetails get() {
    return provideService(module);
  }
}
