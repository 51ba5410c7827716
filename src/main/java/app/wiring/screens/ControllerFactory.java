/*
 * Builds OnboardingTourController objects for Dagger from providers of a RouterInteractor,
 * ViewDetails and a ViewManager. get resolves the three providers in that order and hands the
 * values to newInstance, which passes them unchanged to the controller constructor.
 */
package app.wiring.screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class ControllerFactory implements Factory<OnboardingTourController> {
  /**
   * Any RouterInteractor parameterisation is accepted through the wildcard.
   */
  public final Provider<RouterInteractor<?>> loggerProvider;

  public final Provider<ViewDetails> settingsProvider;

  public final Provider<ViewManager> preferencesProvider;

  /**
   * Keeps the providers only; they are not called until get.
   */
  public ControllerFactory(
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewDetails> settingsProvider,
      Provider<ViewManager> preferencesProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ControllerFactory create(
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewDetails> settingsProvider,
      Provider<ViewManager> preferencesProvider) {
    return new ControllerFactory(loggerProvider, settingsProvider, preferencesProvider);
  }

  public static OnboardingTourController newInstance(
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
    return new OnboardingTourController(routerInteractor, viewDetails, viewManager);
  }

  @Override
  public OnboardingTourController get() {
    // Each call yields a new controller built from fresh provider lookups; no instance is kept
    // between calls.
    return newInstance(loggerProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }
}
