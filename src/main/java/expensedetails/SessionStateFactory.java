/*
 * Supplies ExpenseDetailsComponent objects for Dagger from an
 * ExpenseDetailsDependencies.ParentComponent. get() asks the Provider for that parent each time
 * and passes it through newInstance, so every call builds a new ExpenseDetailsComponent; create
 * only calls the constructor.
 */
package expensedetails;

import dagger.internal.Factory;

import app.di.expensedetails.ExpenseDetailsDependencies;

import javax.inject.Provider;

public final class SessionStateFactory implements Factory<ExpenseDetailsComponent> {
  public final Provider<ExpenseDetailsDependencies.ParentComponent> provider;

  public SessionStateFactory(Provider<ExpenseDetailsDependencies.ParentComponent> provider) {
    this.provider = provider;
  }

  public static SessionStateFactory create(Provider<ExpenseDetailsDependencies.ParentComponent> provider) {
    return new SessionStateFactory(provider);
  }

  public static ExpenseDetailsComponent newInstance(ExpenseDetailsDependencies.ParentComponent session) {
    return new ExpenseDetailsComponent(session);
  }

  @Override
  public ExpenseDetailsComponent get() {
    return newInstance(provider.get());
  }
}
