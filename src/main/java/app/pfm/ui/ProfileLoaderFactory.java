/*
 * Supplies PfmPresenter objects to Dagger, each built around a SessionView taken from the one
 * injected provider.
 */
package app.pfm.ui;

import dagger.internal.Factory;

import app.session5.SessionView;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileLoaderFactory implements Factory<PfmPresenter> {
  public final Provider<SessionView> provider;

  public ProfileLoaderFactory(Provider<SessionView> provider) {
    this.provider = provider;
  }

  @Override
  public PfmPresenter get() {
    // There is no caching. Each call resolves the SessionView provider again and constructs a new
    // presenter.
    return newInstance(provider.get());
  }

  public static ProfileLoaderFactory create(Provider<SessionView> provider) {
    return new ProfileLoaderFactory(provider);
  }

  public static PfmPresenter newInstance(SessionView sessionView) {
    return new PfmPresenter(sessionView);
  }
}
