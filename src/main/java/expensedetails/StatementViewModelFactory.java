package expensedetails;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Produces a new ExpenseDetailsScreen around the o_2<Unit> value that the provider returns at each
 * get() call.
 */
public final class StatementViewModelFactory implements Factory<ExpenseDetailsScreen> {
  public final Provider<o_2<Unit>> provider;

  public StatementViewModelFactory(Provider<o_2<Unit>> provider) {
    this.provider = provider;
  }

  public static StatementViewModelFactory create(Provider<o_2<Unit>> provider) {
    return new StatementViewModelFactory(provider);
  }

  public static ExpenseDetailsScreen newInstance(o_2<Unit> closeControls) {
    return new ExpenseDetailsScreen(closeControls);
  }

  @Override
  public ExpenseDetailsScreen get() {
    return newInstance(provider.get());
  }
}
