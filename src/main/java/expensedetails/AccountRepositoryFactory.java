/*
 * Supplies ExpenseDetailsPresenter objects for Dagger. get() resolves a DetailsPresenter from the
 * stored Provider and wraps it in a new ExpenseDetailsPresenter through newInstance, which direct
 * callers can also use with a DetailsPresenter they already hold.
 */
package expensedetails;

import dagger.internal.Factory;

import app.widget2.DetailsPresenter;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<ExpenseDetailsPresenter> {
  public final Provider<DetailsPresenter> provider;

  public AccountRepositoryFactory(Provider<DetailsPresenter> provider) {
    this.provider = provider;
  }

  public static AccountRepositoryFactory create(Provider<DetailsPresenter> provider) {
    return new AccountRepositoryFactory(provider);
  }

  public static ExpenseDetailsPresenter newInstance(DetailsPresenter accountRepository) {
    return new ExpenseDetailsPresenter(accountRepository);
  }

  @Override
  public ExpenseDetailsPresenter get() {
    return newInstance(provider.get());
  }
}
