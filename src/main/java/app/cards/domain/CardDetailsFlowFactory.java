/*
 * Builds a CardDetailsFlow for Dagger. create wraps the CardsFlowBuilder provider. Each get call
 * resolves that provider once and passes the builder to newInstance, which constructs the flow.
 */
package app.cards.domain;

import dagger.internal.Factory;

import cards.CardsFlowBuilder;

import javax.inject.Provider;

public final class CardDetailsFlowFactory implements Factory<CardDetailsFlow> {
  public final Provider<CardsFlowBuilder> dependencyProvider;

  public CardDetailsFlowFactory(Provider<CardsFlowBuilder> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static CardDetailsFlowFactory create(Provider<CardsFlowBuilder> dependencyProvider) {
    return new CardDetailsFlowFactory(dependencyProvider);
  }

  public static CardDetailsFlow newInstance(CardsFlowBuilder cardsFlowBuilder) {
    return new CardDetailsFlow(cardsFlowBuilder);
  }

  @Override
  public CardDetailsFlow get() {
    // A new CardDetailsFlow is made on every call, and none is cached here.
    return newInstance(dependencyProvider.get());
  }
}
