/*
 * Builds PfmUpdateCategoryController objects for Dagger from a RouterInteractor provider and a
 * ViewManager provider. get resolves both, router first, and passes them to newInstance, which
 * calls the controller constructor.
 */
package app.wiring.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class PresenterFactory implements Factory<PfmUpdateCategoryController> {
  public final Provider<RouterInteractor<?>> loggerProvider;

  public final Provider<ViewManager> settingsProvider;

  /**
   * Only stores the two providers; they are first called in get.
   */
  public PresenterFactory(
      Provider<RouterInteractor<?>> loggerProvider, Provider<ViewManager> settingsProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PresenterFactory create(
      Provider<RouterInteractor<?>> loggerProvider, Provider<ViewManager> settingsProvider) {
    return new PresenterFactory(loggerProvider, settingsProvider);
  }

  public static PfmUpdateCategoryController newInstance(
      RouterInteractor<?> routerInteractor, ViewManager viewManager) {
    return new PfmUpdateCategoryController(routerInteractor, viewManager);
  }

  @Override
  public PfmUpdateCategoryController get() {
    // A new controller is built on each call from fresh provider lookups.
    return newInstance(loggerProvider.get(), settingsProvider.get());
  }
}
