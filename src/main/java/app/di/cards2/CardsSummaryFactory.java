/*
 * Creates CustomerLoanUseCase objects from a LoanOffersRepository: each get() resolves the stored
 * provider once and passes the result to newInstance, which constructs a new use case per call,
 * and create() is the static way to build the factory.
 */
package app.di.cards2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardsSummaryFactory implements Factory<CustomerLoanUseCase> {
  public final Provider<LoanOffersRepository> dependencyProvider;

  public CardsSummaryFactory(Provider<LoanOffersRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CustomerLoanUseCase get() {
    return newInstance(dependencyProvider.get());
  }

  public static CardsSummaryFactory create(Provider<LoanOffersRepository> dependencyProvider) {
    return new CardsSummaryFactory(dependencyProvider);
  }

  public static CustomerLoanUseCase newInstance(LoanOffersRepository dependency) {
    return new CustomerLoanUseCase(dependency);
  }
}
