package app.wiring.settings;

import a40.d_2;

import f50.a_2;

import app.common.ViewManager;

import app.router.RouterInteractor;

/**
 * Each get() builds a new PfmUpdateCategoryController from two providers, each called once per
 * call.
 */
public final class PresenterFactory implements d_2<PfmUpdateCategoryController> {
  public final a_2<RouterInteractor<?>> loggerProvider;

  /**
   * Despite its name, settingsProvider supplies the ViewManager, not settings.
   */
  public final a_2<ViewManager> settingsProvider;

  public PresenterFactory(
      a_2<RouterInteractor<?>> loggerProvider, a_2<ViewManager> settingsProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PresenterFactory create(
      a_2<RouterInteractor<?>> loggerProvider, a_2<ViewManager> settingsProvider) {
    return new PresenterFactory(loggerProvider, settingsProvider);
  }

  public static PfmUpdateCategoryController newInstance(
      RouterInteractor<?> routerInteractor, ViewManager viewManager) {
    return new PfmUpdateCategoryController(routerInteractor, viewManager);
  }

  @Override
  public PfmUpdateCategoryController get() {
    return newInstance(loggerProvider.get(), settingsProvider.get());
  }
}
