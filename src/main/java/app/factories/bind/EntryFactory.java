package app.factories.bind;

import a40.d_2;

import expensedetails.ExpenseDetailsComponent;

import f50.a_2;

/**
 * A single-input factory. create(...) and the constructor produce the same object.
 */
public final class EntryFactory implements d_2<ExpenseDetailsBuilder> {
  public final a_2<ExpenseDetailsComponent.Builder> sourceProvider;

  public EntryFactory(a_2<ExpenseDetailsComponent.Builder> source) {
    this.sourceProvider = source;
  }

  public static EntryFactory create(a_2<ExpenseDetailsComponent.Builder> source) {
    return new EntryFactory(source);
  }

  public static ExpenseDetailsBuilder newInstance(ExpenseDetailsComponent.Builder source) {
    return new ExpenseDetailsBuilder(source);
  }

  @Override
  public ExpenseDetailsBuilder get() {
    // Each call wraps whatever the supplier returns in a new ExpenseDetailsBuilder.
    return newInstance(sourceProvider.get());
  }
}
