/*
 * Supplies UnblockCardUseCase to Dagger. create stores a CardsRepository2 provider, and get
 * resolves it and builds a new use case through newInstance.
 */
package app.cards.domain;

import dagger.internal.Factory;

import app.cards.CardsRepository2;

import javax.inject.Provider;

public final class UnblockCardUseCaseFactory implements Factory<UnblockCardUseCase> {
  public final Provider<CardsRepository2> dependencyProvider;

  public UnblockCardUseCaseFactory(Provider<CardsRepository2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static UnblockCardUseCaseFactory create(Provider<CardsRepository2> dependencyProvider) {
    return new UnblockCardUseCaseFactory(dependencyProvider);
  }

  /**
   * Can be used without Dagger when a CardsRepository2 is already at hand, since it only calls the
   * constructor.
   */
  public static UnblockCardUseCase newInstance(CardsRepository2 cardsRepository) {
    return new UnblockCardUseCase(cardsRepository);
  }

  @Override
  public UnblockCardUseCase get() {
    return newInstance(dependencyProvider.get());
  }
}
