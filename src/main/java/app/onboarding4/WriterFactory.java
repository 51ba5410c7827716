package app.onboarding4;

import a40.d_2;
import app.common.ViewManager;
import onboarding2.OnboardingBuilder;
import app.onboarding2.OnboardingIntroBuilder;
import app.onboarding3.ConfirmationListener;
import app.onboarding3.ProgressView;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Assembles an OnboardingNode from six dependencies. Their sources are read only inside get(), and
 * each call builds a new node.
 */
public final class WriterFactory implements d_2<OnboardingNode> {
  public final a_2<OnboardingBuilder> onboardingBuilderProvider;

  public final a_2<OnboardingIntroBuilder> onboardingIntroBuilderProvider;

  public final a_2<ConfirmationListener> confirmationListenerProvider;

  public final a_2<ProgressView> progressViewProvider;

  public final a_2<RouterInteractor<?>> eventProvider;

  public final a_2<ViewManager> viewManagerProvider;

  public WriterFactory(
      a_2<OnboardingBuilder> onboardingBuilderProvider,
      a_2<OnboardingIntroBuilder> onboardingIntroBuilderProvider,
      a_2<ConfirmationListener> confirmationListenerProvider,
      a_2<ProgressView> progressViewProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewManager> viewManagerProvider) {
    this.onboardingBuilderProvider = onboardingBuilderProvider;
    this.onboardingIntroBuilderProvider = onboardingIntroBuilderProvider;
    this.confirmationListenerProvider = confirmationListenerProvider;
    this.progressViewProvider = progressViewProvider;
    this.eventProvider = eventProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static WriterFactory create(
      a_2<OnboardingBuilder> onboardingBuilderProvider,
      a_2<OnboardingIntroBuilder> onboardingIntroBuilderProvider,
      a_2<ConfirmationListener> confirmationListenerProvider,
      a_2<ProgressView> progressViewProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewManager> viewManagerProvider) {
    return new WriterFactory(onboardingBuilderProvider, onboardingIntroBuilderProvider, confirmationListenerProvider, progressViewProvider, eventProvider, viewManagerProvider);
  }

  /**
   * Argument order must match OnboardingNode's constructor as well as create() and get(). All six
   * types differ, so a partial reorder fails to compile.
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
    // Sources are queried in this order, left to right. If one throws, the rest are skipped and no
    // node is created.
    return newInstance(
        onboardingBuilderProvider.get(),
        onboardingIntroBuilderProvider.get(),
        confirmationListenerProvider.get(),
        progressViewProvider.get(),
        eventProvider.get(),
        viewManagerProvider.get());
  }
}
