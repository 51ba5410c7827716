/*
 * Supplies ExpenseDetailsBuilder instances by wrapping one ExpenseDetailsComponent.Builder
 * supplier. get() reads that supplier and passes its value to newInstance, which constructs the
 * builder.
 */
package app.factories.bind;

import dagger.internal.Factory;

import expensedetails.ExpenseDetailsComponent;

import javax.inject.Provider;

public final class EntryFactory implements Factory<ExpenseDetailsBuilder> {
  public final Provider<ExpenseDetailsComponent.Builder> sourceProvider;

  public EntryFactory(Provider<ExpenseDetailsComponent.Builder> source) {
    this.sourceProvider = source;
  }

  public static EntryFactory create(Provider<ExpenseDetailsComponent.Builder> source) {
    return new EntryFactory(source);
  }

  public static ExpenseDetailsBuilder newInstance(ExpenseDetailsComponent.Builder source) {
    return new ExpenseDetailsBuilder(source);
  }

  @Override
  public ExpenseDetailsBuilder get() {
    // A fresh builder is constructed on each call.
    return newInstance(sourceProvider.get());
  }
}
