/*
 * Produces LoanOfferUseCase objects: get() takes one LoanOffersRepository from the stored provider
 * on each call and forwards it to newInstance, which builds a new use case every time; create()
 * just builds the factory around the provider.
 */
package app.di.cards2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardsHolderFactory implements Factory<LoanOfferUseCase> {
  public final Provider<LoanOffersRepository> dependencyProvider;

  public CardsHolderFactory(Provider<LoanOffersRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public LoanOfferUseCase get() {
    return newInstance(dependencyProvider.get());
  }

  public static CardsHolderFactory create(Provider<LoanOffersRepository> dependencyProvider) {
    return new CardsHolderFactory(dependencyProvider);
  }

  public static LoanOfferUseCase newInstance(LoanOffersRepository dependency) {
    return new LoanOfferUseCase(dependency);
  }
}
