/*
 * Produces LoginPresenter objects. get() pulls a RouterInteractor with any type argument and a
 * ViewManager from their Providers and passes them to a new LoginPresenter, so every call gives a
 * separate presenter.
 */
package app.login.di;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class SecurityConfigFactory implements Factory<LoginPresenter> {
  /**
   * The wildcard accepts a RouterInteractor with any type argument, so whatever binding is
   * supplied here fits without a cast.
   */
  public final Provider<RouterInteractor<?>> sourceProvider;

  public final Provider<ViewManager> settingsProvider;

  public SecurityConfigFactory(Provider<RouterInteractor<?>> sourceProvider,
      Provider<ViewManager> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SecurityConfigFactory create(Provider<RouterInteractor<?>> sourceProvider,
      Provider<ViewManager> settingsProvider) {
    return new SecurityConfigFactory(sourceProvider, settingsProvider);
  }

  public static LoginPresenter newInstance(RouterInteractor<?> source, ViewManager settings) {
    return new LoginPresenter(source, settings);
  }

  @Override
  public LoginPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get());
  }
}
