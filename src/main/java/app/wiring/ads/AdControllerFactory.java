/*
 * Builds CancelConfirmationStep objects for Dagger from four providers: a
 * ConfirmationDialogBuilder, a Flow, a RouterInteractor and a ViewManager. get resolves each
 * provider once per call and passes the values to newInstance, which calls the
 * CancelConfirmationStep constructor.
 */
package app.wiring.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import confirmation2.ConfirmationDialogBuilder;

import app.confirmation.Flow;

import app.router.RouterInteractor;

import app.common.ViewManager;

public final class AdControllerFactory implements Factory<CancelConfirmationStep> {
  public final Provider<ConfirmationDialogBuilder> clockProvider;

  public final Provider<Flow> timerProvider;

  /**
   * The wildcard type lets any RouterInteractor parameterisation be supplied; the step receives it
   * without knowing its type argument.
   */
  public final Provider<RouterInteractor<?>> loggerProvider;

  public final Provider<ViewManager> preferencesProvider;

  public AdControllerFactory(
      Provider<ConfirmationDialogBuilder> clockProvider,
      Provider<Flow> timerProvider,
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewManager> preferencesProvider) {
    this.clockProvider = clockProvider;
    this.timerProvider = timerProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static AdControllerFactory create(
      Provider<ConfirmationDialogBuilder> clockProvider,
      Provider<Flow> timerProvider,
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewManager> preferencesProvider) {
    return new AdControllerFactory(
        clockProvider,
        timerProvider,
        loggerProvider,
        preferencesProvider);
  }

  /**
   * Usable directly with resolved objects; the arguments reach the constructor unchanged and in
   * the same order.
   */
  public static CancelConfirmationStep newInstance(
      ConfirmationDialogBuilder confirmationDialogBuilder,
      Flow flow,
      RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new CancelConfirmationStep(
        confirmationDialogBuilder,
        flow,
        routerInteractor,
        viewManager);
  }

  @Override
  public CancelConfirmationStep get() {
    // The providers are called in field order on every call, so each call yields a new
    // CancelConfirmationStep.
    return newInstance(
        clockProvider.get(),
        timerProvider.get(),
        loggerProvider.get(),
        preferencesProvider.get());
  }
}
