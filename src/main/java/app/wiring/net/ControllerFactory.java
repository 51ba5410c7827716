/*
 * Assembles BiometricOnboardingRouter objects for dagger from eleven providers: three node
 * builders, a confirmation dialog builder, a biometric login presenter, a logout callback, a
 * completion listener, a Flow, a router interactor, view details and a view manager. The
 * constructor and create only keep the providers. get() resolves each provider once and hands all
 * eleven values to newInstance, which calls the router constructor in the same order, so every
 * get() returns a new router.
 */
package app.wiring.net;

import dagger.internal.Factory;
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
import javax.inject.Provider;

/**
 * As a dagger Factory this class is also a Provider<BiometricOnboardingRouter>, so it can be
 * handed to anything that needs one.
 */
public final class ControllerFactory implements Factory<BiometricOnboardingRouter> {
  /**
   * The first three providers supply the node builders for biometric onboarding, onboarding
   * loading and biometric authentication, in the order the router constructor takes them.
   */
  public final Provider<BiometricOnboardingNodeBuilder> biometricOnboardingNodeBuilderProvider;

  public final Provider<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider;

  public final Provider<BiometricAuthNodeBuilder> biometricAuthNodeBuilderProvider;

  public final Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider;

  /**
   * Supplies a presenter instance rather than a builder; the router receives it as its fifth
   * argument.
   */
  public final Provider<BiometricLoginPresenter> biometricLoginPresenterProvider;

  public final Provider<LogOutCallback> logOutCallbackProvider;

  public final Provider<OnboardingCompletionListener> onboardingCompletionListenerProvider;

  /**
   * Supplies the Flow from app.confirmation, passed to the router as its eighth argument.
   */
  public final Provider<Flow> flowProvider;

  /**
   * Supplies the router interactor with an unspecified type argument, accepted through the
   * wildcard.
   */
  public final Provider<RouterInteractor<?>> eventProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public ControllerFactory(
      Provider<BiometricOnboardingNodeBuilder> biometricOnboardingNodeBuilderProvider,
      Provider<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider,
      Provider<BiometricAuthNodeBuilder> biometricAuthNodeBuilderProvider,
      Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      Provider<BiometricLoginPresenter> biometricLoginPresenterProvider,
      Provider<LogOutCallback> logOutCallbackProvider,
      Provider<OnboardingCompletionListener> onboardingCompletionListenerProvider,
      Provider<Flow> flowProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    // All eleven fields are final and assigned once here, so a factory's providers never change
    // after construction.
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

  public static ControllerFactory create(
      Provider<BiometricOnboardingNodeBuilder> biometricOnboardingNodeBuilderProvider,
      Provider<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider,
      Provider<BiometricAuthNodeBuilder> biometricAuthNodeBuilderProvider,
      Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      Provider<BiometricLoginPresenter> biometricLoginPresenterProvider,
      Provider<LogOutCallback> logOutCallbackProvider,
      Provider<OnboardingCompletionListener> onboardingCompletionListenerProvider,
      Provider<Flow> flowProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    // Simply forwards to the constructor; each call gives a distinct factory object.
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
   * Static construction path for callers holding resolved dependencies; the eleven arguments must
   * stay in the router constructor's order.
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
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // and an exception from any provider prevents the later ones from running and no router is
    // built.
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
