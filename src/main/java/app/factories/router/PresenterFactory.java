/*
 * Creates ScreenPresenter instances from a RouterInteractor of any type argument and a
 * ViewManager. get() resolves both providers, and newInstance passes them to the presenter
 * constructor with the interactor first.
 */
package app.factories.router;

import dagger.internal.Factory;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ScreenPresenter> {
  public final Provider<RouterInteractor<?>> dispatcherProvider;

  public final Provider<ViewManager> scopeProvider;

  public PresenterFactory(Provider<RouterInteractor<?>> dispatcherProvider,
      Provider<ViewManager> scopeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Each call produces a separate presenter built from the values the providers currently return.
   */
  @Override
  public ScreenPresenter get() {
    return newInstance(dispatcherProvider.get(), scopeProvider.get());
  }

  public static PresenterFactory create(Provider<RouterInteractor<?>> dispatcherProvider,
      Provider<ViewManager> scopeProvider) {
    return new PresenterFactory(dispatcherProvider, scopeProvider);
  }

  public static ScreenPresenter newInstance(RouterInteractor<?> dispatcher, ViewManager scope) {
    return new ScreenPresenter(dispatcher, scope);
  }
}
