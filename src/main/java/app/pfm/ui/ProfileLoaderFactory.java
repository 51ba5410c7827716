package app.pfm.ui;

import a40.d_2;

import app.session5.SessionView;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileLoaderFactory implements d_2<PfmPresenter> {
  public final a_2<SessionView> provider;

  public ProfileLoaderFactory(a_2<SessionView> provider) {
    this.provider = provider;
  }

  @Override
  public PfmPresenter get() {
    return newInstance(provider.get());
  }

  public static ProfileLoaderFactory create(a_2<SessionView> provider) {
    return new ProfileLoaderFactory(provider);
  }

  public static PfmPresenter newInstance(SessionView sessionView) {
    return new PfmPresenter(sessionView);
  }
}
