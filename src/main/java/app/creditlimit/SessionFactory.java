/*
 * Supplies a CreditLimitPresenter on each get() by resolving a CreditLimitBuilder from its
 * provider and passing it to the mapper module. This factory caches nothing, so every call asks
 * the module again.
 */
package app.creditlimit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.overview.creditlimit.CreditLimitPresenter;

import pelrenix.CreditLimitBuilder;

import javax.inject.Provider;

/**
 * Yields the CreditLimitPresenter made by the credit limit mapper module.
 */
public final class SessionFactory implements Factory<CreditLimitPresenter> {
  public final Provider<CreditLimitBuilder> inputProvider;

  public SessionFactory(Provider<CreditLimitBuilder> inputProvider) {
    this.inputProvider = inputProvider;
  }

  @Override
  public CreditLimitPresenter get() {
    return newInstance(inputProvider.get());
  }

  public static SessionFactory create(Provider<CreditLimitBuilder> inputProvider) {
    return new SessionFactory(inputProvider);
  }

  public static CreditLimitPresenter newInstance(CreditLimitBuilder input) {
    // A null from the module method raises a NullPointerException here instead of flowing into the
    // graph.
    return Preconditions.checkNotNullFromProvides(CreditLimitMapperModule.provideCreditLimitMapper(input));
  }
}
