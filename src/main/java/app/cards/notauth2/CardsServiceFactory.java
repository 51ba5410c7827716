package app.cards.notauth2;

import app.factories.core.NavigationItemDetails;

/**
 * Delegates to the module's getPluginInfo on every get(). The module is fixed at construction, not
 * fetched from a provider.
 */
public final class CardsServiceFactory implements a40.d_2<NavigationItemDetails> {
  public final NotAuthenticatedCardsModule module;

  public CardsServiceFactory(NotAuthenticatedCardsModule module) {
    this.module = module;
  }

  public static CardsServiceFactory create(NotAuthenticatedCardsModule module) {
    return new CardsServiceFactory(module);
  }

  public static NavigationItemDetails provideService(NotAuthenticatedCardsModule module) {
    return a40.h_2.d(module.getPluginInfo());
  }

  @Override
  public NavigationItemDetails get() {
    return provideService(module);
  }
}
