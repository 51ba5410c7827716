package app.wiring.screens;

import a40.d_2;

import f50.a_2;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

/**
 * Each get() builds a new OnboardingTourController from three providers, each called once per
 * call.
 */
public final class ControllerFactory implements d_2<OnboardingTourController> {
  /**
   * The names do not describe the contents. loggerProvider supplies the RouterInteractor,
   * settingsProvider the ViewDetails, and preferencesProvider the ViewManager.
   */
  public final a_2<RouterInteractor<?>> loggerProvider;

  public final a_2<ViewDetails> settingsProvider;

  public final a_2<ViewManager> preferencesProvider;

  public ControllerFactory(
      a_2<RouterInteractor<?>> loggerProvider,
      a_2<ViewDetails> settingsProvider,
      a_2<ViewManager> preferencesProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ControllerFactory create(
      a_2<RouterInteractor<?>> loggerProvider,
      a_2<ViewDetails> settingsProvider,
      a_2<ViewManager> preferencesProvider) {
    return new ControllerFactory(loggerProvider, settingsProvider, preferencesProvider);
  }

  public static OnboardingTourController newInstance(
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
    return new OnboardingTourController(routerInteractor, viewDetails, viewManager);
  }

  @Override
  public OnboardingTourController get() {
    // The order matches the controller constructor. Because the three types differ, a mix-up is
    // caught at compile time.
    return newInstance(loggerProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }
}
