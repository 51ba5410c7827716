/*
 * Supplies CardsListFlow instances, each built by newInstance around the CardsFlowBuilder that the
 * held provider returns when get is called.
 */
package app.cards2;

import cards.CardsFlowBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardsFactory implements Factory<CardsListFlow> {
  public final Provider<CardsFlowBuilder> provider;

  public CardsFactory(Provider<CardsFlowBuilder> provider) {
    this.provider = provider;
  }

  public static CardsFactory create(Provider<CardsFlowBuilder> provider) {
    return new CardsFactory(provider);
  }

  /**
   * The builder is passed to the flow unchanged.
   */
  public static CardsListFlow newInstance(CardsFlowBuilder cardsFlowBuilder) {
    return new CardsListFlow(cardsFlowBuilder);
  }

  @Override
  public CardsListFlow get() {
    return newInstance(provider.get());
  }
}
