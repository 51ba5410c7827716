/*
 * Produces OnboardingNode objects for dagger from six providers covering two builders, a
 * confirmation listener, a progress view, a router interactor and a view manager. The constructor
 * or create only stores the providers. get() resolves all six and forwards them through
 * newInstance to the OnboardingNode constructor in declaration order, so each call yields a
 * separate node.
 */
package app.onboarding4;

import dagger.internal.Factory;
import app.common.ViewManager;
import onboarding2.OnboardingBuilder;
import app.onboarding2.OnboardingIntroBuilder;
import app.onboarding3.ConfirmationListener;
import app.onboarding3.ProgressView;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class WriterFactory implements Factory<OnboardingNode> {
  /**
   * The first two providers supply the builders handed to the node as its first two constructor
   * arguments, the OnboardingBuilder first and the OnboardingIntroBuilder second.
   */
  public final Provider<OnboardingBuilder> onboardingBuilderProvider;

  public final Provider<OnboardingIntroBuilder> onboardingIntroBuilderProvider;

  public final Provider<ConfirmationListener> confirmationListenerProvider;

  public final Provider<ProgressView> progressViewProvider;

  public final Provider<RouterInteractor<?>> eventProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public WriterFactory(
      Provider<OnboardingBuilder> onboardingBuilderProvider,
      Provider<OnboardingIntroBuilder> onboardingIntroBuilderProvider,
      Provider<ConfirmationListener> confirmationListenerProvider,
      Provider<ProgressView> progressViewProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.onboardingBuilderProvider = onboardingBuilderProvider;
    this.onboardingIntroBuilderProvider = onboardingIntroBuilderProvider;
    this.confirmationListenerProvider = confirmationListenerProvider;
    this.progressViewProvider = progressViewProvider;
    this.eventProvider = eventProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static WriterFactory create(
      Provider<OnboardingBuilder> onboardingBuilderProvider,
      Provider<OnboardingIntroBuilder> onboardingIntroBuilderProvider,
      Provider<ConfirmationListener> confirmationListenerProvider,
      Provider<ProgressView> progressViewProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new WriterFactory(onboardingBuilderProvider, onboardingIntroBuilderProvider, confirmationListenerProvider, progressViewProvider, eventProvider, viewManagerProvider);
  }

  /**
   * Static path that skips the providers, building the node from dependencies the caller has
   * already resolved.
   */
  public static OnboardingNode newInstance(
      OnboardingBuilder onboardingBuilder,
      OnboardingIntroBuilder onboardingIntroBuilder,
      ConfirmationListener confirmationListener,
      ProgressView progressView,
      RouterInteractor<?> event,
      ViewManager viewManager) {
    return new OnboardingNode(onboardingBuilder, onboardingIntroBuilder, confirmationListener, progressView, event, viewManager);
  }

  @Override
  public OnboardingNode get() {
    // Argument evaluation is left to right, so providers are queried in this fixed order and an
    // exception from one leaves the later ones uncalled and no node built.
    return newInstance(
        onboardingBuilderProvider.get(),
        onboardingIntroBuilderProvider.get(),
        confirmationListenerProvider.get(),
        progressViewProvider.get(),
        eventProvider.get(),
        viewManagerProvider.get());
  }
}
