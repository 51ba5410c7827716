/*
 * Builds a DetailedExpensesUseCase from a StatementRepository and a SplitCategoriesSource. get()
 * resolves both providers in that order and hands them to newInstance, which calls the constructor
 * directly. create() only wraps providers, while newInstance takes values that are already
 * resolved.
 */
package app.factory.interactor;

import dagger.internal.Factory;

import app.zenrivia.SplitCategoriesSource;

import javax.inject.Provider;

public final class ChildInteractorFactory implements Factory<DetailedExpensesUseCase> {
  public final Provider<StatementRepository> parentProvider;

  public final Provider<SplitCategoriesSource> dependencyProvider;

  public ChildInteractorFactory(Provider<StatementRepository> parentProvider,
      Provider<SplitCategoriesSource> dependencyProvider) {
    this.parentProvider = parentProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DetailedExpensesUseCase get() {
    // The argument order must match newInstance. Because the two types differ, swapping the
    // providers would fail to compile rather than mix up the inputs.
    return newInstance(parentProvider.get(), dependencyProvider.get());
  }

  public static ChildInteractorFactory create(Provider<StatementRepository> parentProvider,
      Provider<SplitCategoriesSource> dependencyProvider) {
    return new ChildInteractorFactory(parentProvider, dependencyProvider);
  }

  public static DetailedExpensesUseCase newInstance(StatementRepository parent,
      SplitCategoriesSource dependency) {
    return new DetailedExpensesUseCase(parent, dependency);
  }
}
