package expensedetails;

import a40.Factory;

import b40.o_2;

import f50.Provider;

import g50.r_2;

/**
 * Produces a new ExpenseDetailsScreen around the o_2<r_2> value that the provider returns at each
 * get() call.
 */
public final class StatementViewModelFactory implements Factory<ExpenseDetailsScreen> {
  public final Provider<o_2<r_2>> provider;

  public StatementViewModelFactory(Provider<o_2<r_2>> provider) {
    this.provider = provider;
  }

  public static StatementViewModelFactory create(Provider<o_2<r_2>> provider) {
    return new StatementViewModelFactory(provider);
  }

  public static ExpenseDetailsScreen newInstance(o_2<r_2> closeControls) {
    return new ExpenseDetailsScreen(closeControls);
  }

  @Override
  public ExpenseDetailsScreen get() {
    return newInstance(provider.get());
  }
}
