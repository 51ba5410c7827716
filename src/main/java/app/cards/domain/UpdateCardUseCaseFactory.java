/*
 * Supplies UpdateCardUseCase to Dagger from a single CardsRepository2 provider. get resolves the
 * repository on every call and wraps it in a new use case.
 */
package app.cards.domain;

import dagger.internal.Factory;

import app.cards.CardsRepository2;

import javax.inject.Provider;

public final class UpdateCardUseCaseFactory implements Factory<UpdateCardUseCase> {
  public final Provider<CardsRepository2> dependencyProvider;

  public UpdateCardUseCaseFactory(Provider<CardsRepository2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static UpdateCardUseCaseFactory create(Provider<CardsRepository2> dependencyProvider) {
    return new UpdateCardUseCaseFactory(dependencyProvider);
  }

  /**
   * Takes a ready repository and only calls the constructor, so it needs no provider at all.
   */
  public static UpdateCardUseCase newInstance(CardsRepository2 cardsRepository) {
    return new UpdateCardUseCase(cardsRepository);
  }

  @Override
  public UpdateCardUseCase get() {
    return newInstance(dependencyProvider.get());
  }
}
