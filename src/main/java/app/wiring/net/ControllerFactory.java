package app.wiring.net;

import a40.d_2;
import app.biometric.onboarding.BiometricOnboardingNodeBuilder;
import app.biometric6.BiometricAuthNodeBuilder;
import app.biometric9.OnboardingCompletionListener;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.confirmation.Flow;
import app.factory.onboarding.LogOutCallback;
import app.router.RouterInteractor;
import app.settings2.OnboardingLoadingNodeBuilder;
import biometric.authentication.BiometricLoginPresenter;
import confirmation2.ConfirmationDialogBuilder;
import f50.a_2;

/**
 * Assembles a BiometricOnboardingRouter from eleven dependencies. The factory stores only their
 * sources, nothing is resolved until get(), and each get() builds a new router.
 */
public final class ControllerFactory implements d_2<BiometricOnboardingRouter> {
  public final a_2<BiometricOnboardingNodeBuilder> biometricOnboardingNodeBuilderProvider;

  public final a_2<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider;

  public final a_2<BiometricAuthNodeBuilder> biometricAuthNodeBuilderProvider;

  public final a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider;

  public final a_2<BiometricLoginPresenter> biometricLoginPresenterProvider;

  public final a_2<LogOutCallback> logOutCallbackProvider;

  public final a_2<OnboardingCompletionListener> onboardingCompletionListenerProvider;

  public final a_2<Flow> flowProvider;

  public final a_2<RouterInteractor<?>> eventProvider;

  public final a_2<ViewDetails> viewDetailsProvider;

  public final a_2<ViewManager> viewManagerProvider;

  /**
   * Stores the sources without calling them, so constructing the factory never triggers their
   * get().
   */
  public ControllerFactory(
      a_2<BiometricOnboardingNodeBuilder> biometricOnboardingNodeBuilderProvider,
      a_2<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider,
      a_2<BiometricAuthNodeBuilder> biometricAuthNodeBuilderProvider,
      a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      a_2<BiometricLoginPresenter> biometricLoginPresenterProvider,
      a_2<LogOutCallback> logOutCallbackProvider,
      a_2<OnboardingCompletionListener> onboardingCompletionListenerProvider,
      a_2<Flow> flowProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewDetails> viewDetailsProvider,
      a_2<ViewManager> viewManagerProvider) {
    this.biometricOnboardingNodeBuilderProvider = biometricOnboardingNodeBuilderProvider;
    this.onboardingLoadingNodeBuilderProvider = onboardingLoadingNodeBuilderProvider;
    this.biometricAuthNodeBuilderProvider = biometricAuthNodeBuilderProvider;
    this.confirmationDialogBuilderProvider = confirmationDialogBuilderProvider;
    this.biometricLoginPresenterProvider = biometricLoginPresenterProvider;
    this.logOutCallbackProvider = logOutCallbackProvider;
    this.onboardingCompletionListenerProvider = onboardingCompletionListenerProvider;
    this.flowProvider = flowProvider;
    this.eventProvider = eventProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It adds no caching, so each call returns a
   * distinct factory.
   */
  public static ControllerFactory create(
      a_2<BiometricOnboardingNodeBuilder> biometricOnboardingNodeBuilderProvider,
      a_2<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider,
      a_2<BiometricAuthNodeBuilder> biometricAuthNodeBuilderProvider,
      a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      a_2<BiometricLoginPresenter> biometricLoginPresenterProvider,
      a_2<LogOutCallback> logOutCallbackProvider,
      a_2<OnboardingCompletionListener> onboardingCompletionListenerProvider,
      a_2<Flow> flowProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewDetails> viewDetailsProvider,
      a_2<ViewManager> viewManagerProvider) {
    return new ControllerFactory(
        biometricOnboardingNodeBuilderProvider,
        onboardingLoadingNodeBuilderProvider,
        biometricAuthNodeBuilderProvider,
        confirmationDialogBuilderProvider,
        biometricLoginPresenterProvider,
        logOutCallbackProvider,
        onboardingCompletionListenerProvider,
        flowProvider,
        eventProvider,
        viewDetailsProvider,
        viewManagerProvider);
  }

  /**
   * Parameter order must stay in step with BiometricOnboardingRouter's constructor, with create()
   * and with get(). All eleven types differ, so reordering this list without the others fails to
   * compile instead of silently miswiring.
   */
  public static BiometricOnboardingRouter newInstance(
      BiometricOnboardingNodeBuilder biometricOnboardingNodeBuilder,
      OnboardingLoadingNodeBuilder onboardingLoadingNodeBuilder,
      BiometricAuthNodeBuilder biometricAuthNodeBuilder,
      ConfirmationDialogBuilder confirmationDialogBuilder,
      BiometricLoginPresenter biometricLoginPresenter,
      LogOutCallback logOutCallback,
      OnboardingCompletionListener onboardingCompletionListener,
      Flow flow,
      RouterInteractor<?> event,
      ViewDetails viewDetails,
      ViewManager viewManager) {
    return new BiometricOnboardingRouter(
        biometricOnboardingNodeBuilder,
        onboardingLoadingNodeBuilder,
        biometricAuthNodeBuilder,
        confirmationDialogBuilder,
        biometricLoginPresenter,
        logOutCallback,
        onboardingCompletionListener,
        flow,
        event,
        viewDetails,
        viewManager);
  }

  @Override
  public BiometricOnboardingRouter get() {
    // Java evaluates these arguments left to right, so the sources are queried in exactly this
    // order. If one throws, the later ones are never queried and no router is built.
    return newInstance(
        biometricOnboardingNodeBuilderProvider.get(),
        onboardingLoadingNodeBuilderProvider.get(),
        biometricAuthNodeBuilderProvider.get(),
        confirmationDialogBuilderProvider.get(),
        biometricLoginPresenterProvider.get(),
        logOutCallbackProvider.get(),
        onboardingCompletionListenerProvider.get(),
        flowProvider.get(),
        eventProvider.get(),
        viewDetailsProvider.get(),
        viewManagerProvider.get());
  }
}
