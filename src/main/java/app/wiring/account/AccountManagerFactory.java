/*
 * Assembles PushOnboardingNode objects from six injected collaborators: an AnalyticsTracker, an
 * OnboardingErrorNodeBuilder, a NotificationCallback, a RouterInteractor, ViewDetails and a
 * ViewManager. Construction keeps only the providers, so no dependency is resolved until get()
 * runs. get() resolves all six and forwards them to newInstance, which passes them straight to the
 * PushOnboardingNode constructor in the same order.
 */
package app.wiring.account;

import dagger.internal.Factory;
import analytics.AnalyticsTracker;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.notifications.NotificationCallback;
import app.router.RouterInteractor;
import app.wiring.cache.OnboardingErrorNodeBuilder;
import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<PushOnboardingNode> {
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider<OnboardingErrorNodeBuilder> onboardingErrorNodeBuilderProvider;

  public final Provider<NotificationCallback> notificationCallbackProvider;

  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  /**
   * The provider parameters follow the same order as the newInstance parameters, and create
   * forwards them in that order too.
   */
  public AccountManagerFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<OnboardingErrorNodeBuilder> onboardingErrorNodeBuilderProvider,
      Provider<NotificationCallback> notificationCallbackProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.onboardingErrorNodeBuilderProvider = onboardingErrorNodeBuilderProvider;
    this.notificationCallbackProvider = notificationCallbackProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public PushOnboardingNode get() {
    // The six provider calls happen left to right in argument order, once each per get(). If one
    // throws, the providers after it are not asked and no node is created.
    return newInstance(analyticsTrackerProvider.get(), onboardingErrorNodeBuilderProvider.get(), notificationCallbackProvider.get(), routerInteractorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static AccountManagerFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<OnboardingErrorNodeBuilder> onboardingErrorNodeBuilderProvider,
      Provider<NotificationCallback> notificationCallbackProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
    return new AccountManagerFactory(analyticsTrackerProvider, onboardingErrorNodeBuilderProvider, notificationCallbackProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * Arguments reach the PushOnboardingNode constructor positionally and unchanged. All six
   * parameter types differ, so reordering them here or in the constructor call fails to compile
   * rather than swapping values.
   */
  public static PushOnboardingNode newInstance(AnalyticsTracker analyticsTracker,
      OnboardingErrorNodeBuilder onboardingErrorNodeBuilder, NotificationCallback notificationCallback,
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails,
      ViewManager viewManager) {
    return new PushOnboardingNode(analyticsTracker, onboardingErrorNodeBuilder, notificationCallback, routerInteractor, viewDetails, viewManager);
  }
}
