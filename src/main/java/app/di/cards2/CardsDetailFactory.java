/*
 * Supplies SmallLoanOfferObserver instances: every get() reads one LoanOffersRepository from the
 * stored provider and passes it to newInstance, which constructs a fresh observer each time, while
 * the static create() only wraps the provider and resolves nothing.
 */
package app.di.cards2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardsDetailFactory implements Factory<SmallLoanOfferObserver> {
  public final Provider<LoanOffersRepository> dependencyProvider;

  public CardsDetailFactory(Provider<LoanOffersRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SmallLoanOfferObserver get() {
    return newInstance(dependencyProvider.get());
  }

  public static CardsDetailFactory create(Provider<LoanOffersRepository> dependencyProvider) {
    return new CardsDetailFactory(dependencyProvider);
  }

  public static SmallLoanOfferObserver newInstance(LoanOffersRepository dependency) {
    return new SmallLoanOfferObserver(dependency);
  }
}
