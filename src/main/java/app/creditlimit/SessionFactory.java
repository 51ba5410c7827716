package app.creditlimit;

import a40.d_2;
import a40.h_2;

import app.overview.creditlimit.PelreNixPresenter;

import pelrenix.PelreNixBuilder;

import f50.a_2;

/**
 * Yields the PelreNixPresenter made by the credit limit mapper module.
 */
public final class SessionFactory implements d_2<PelreNixPresenter> {
  public final a_2<PelreNixBuilder> inputProvider;

  public SessionFactory(a_2<PelreNixBuilder> inputProvider) {
    this.inputProvider = inputProvider;
  }

  @Override
  public PelreNixPresenter get() {
    // The builder is resolved on every call, so each get() maps a fresh input.
    return newInstance(inputProvider.get());
  }

  public static SessionFactory create(a_2<PelreNixBuilder> inputProvider) {
    return new SessionFactory(inputProvider);
  }

  public static PelreNixPresenter newInstance(PelreNixBuilder input) {
    return h_2.d(CreditLimitMapperModule.provideCreditLimitMapper(input));
  }
}
