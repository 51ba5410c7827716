/*
 * Supplies LoadCardUseCase to Dagger by wrapping a CardsRepository2 provider. get resolves the
 * repository, and newInstance passes it to the use case constructor.
 */
package app.cards.domain;

import dagger.internal.Factory;

import app.cards.CardsRepository2;

import javax.inject.Provider;

public final class LoadCardUseCaseFactory implements Factory<LoadCardUseCase> {
  public final Provider<CardsRepository2> dependencyProvider;

  public LoadCardUseCaseFactory(Provider<CardsRepository2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static LoadCardUseCaseFactory create(Provider<CardsRepository2> dependencyProvider) {
    return new LoadCardUseCaseFactory(dependencyProvider);
  }

  public static LoadCardUseCase newInstance(CardsRepository2 cardsRepository) {
    return new LoadCardUseCase(cardsRepository);
  }

  @Override
  public LoadCardUseCase get() {
    // Each call constructs a fresh LoadCardUseCase around whatever repository the provider
    // returns.
    return newInstance(dependencyProvider.get());
  }
}
