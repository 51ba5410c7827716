package app.wiring.ads;

import a40.d_2;

import f50.a_2;

import confirmation2.ConfirmationDialogBuilder;

import app.confirmation.Flow;

import app.router.RouterInteractor;

import app.common.ViewManager;

/**
 * Each get() builds a new CancelConfirmationStep from four providers, and each provider is called
 * once per call.
 */
public final class AdControllerFactory implements d_2<CancelConfirmationStep> {
  /**
   * Despite its name, clockProvider supplies the ConfirmationDialogBuilder. Likewise timerProvider
   * supplies the Flow, and preferencesProvider supplies the ViewManager.
   */
  public final a_2<ConfirmationDialogBuilder> clockProvider;

  public final a_2<Flow> timerProvider;

  public final a_2<RouterInteractor<?>> loggerProvider;

  public final a_2<ViewManager> preferencesProvider;

  public AdControllerFactory(
      a_2<ConfirmationDialogBuilder> clockProvider,
      a_2<Flow> timerProvider,
      a_2<RouterInteractor<?>> loggerProvider,
      a_2<ViewManager> preferencesProvider) {
    this.clockProvider = clockProvider;
    this.timerProvider = timerProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static AdControllerFactory create(
      a_2<ConfirmationDialogBuilder> clockProvider,
      a_2<Flow> timerProvider,
      a_2<RouterInteractor<?>> loggerProvider,
      a_2<ViewManager> preferencesProvider) {
    return new AdControllerFactory(
        clockProvider,
        timerProvider,
        loggerProvider,
        preferencesProvider);
  }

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
    // The argument order must match newInstance: dialog builder, flow, router interactor, view
    // manager. Providers are called left to right.
    return newInstance(
        clockProvider.get(),
        timerProvider.get(),
        loggerProvider.get(),
        preferencesProvider.get());
  }
}
