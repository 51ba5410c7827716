package app.creditlimit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.overview.creditlimit.PelreNixPresenter;

import pelrenix.PelreNixBuilder;

import javax.inject.Provider;

/**
 * Yields the PelreNixPresenter made by the credit limit mapper module.
 */
public final class SessionFactory implements Factory<PelreNixPresenter> {
  public final Provider<PelreNixBuilder> inputProvider;

  public SessionFactory(Provider<PelreNixBuilder> inputProvider) {
    this.inputProvider = inputProvider;
  }

  @Override
  public PelreNixPresenter get() {
    // The builder is resolved on every call, so each get() maps a fresh input.
    return newInstance(inputProvider.get());
  }

  public static SessionFactory create(Provider<PelreNixBuilder> inputProvider) {
    return new SessionFactory(inputProvider);
  }

  public static PelreNixPresenter newInstance(PelreNixBuilder input) {
    return Preconditions.checkNotNullFromProvides(CreditLimitMapperModule.provideCreditLimitMapper(input));
  }
}
