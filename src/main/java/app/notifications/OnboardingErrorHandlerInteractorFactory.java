/*
 * Produces a new OnboardingErrorHandlerInteractorImpl on every get(), built around the
 * NotificationCallback that its one provider returns.
 */
package app.notifications;

import dagger.internal.Factory;

import com.belleto.mobile.business.onboarding.error.OnboardingErrorHandlerInteractorImpl;

import javax.inject.Provider;

public final class OnboardingErrorHandlerInteractorFactory implements Factory<OnboardingErrorHandlerInteractorImpl> {
  public final Provider<NotificationCallback> handlerProvider;

  public OnboardingErrorHandlerInteractorFactory(Provider<NotificationCallback> handler) {
    this.handlerProvider = handler;
  }

  /**
   * Does nothing beyond the constructor. The provider is kept and is not called until get().
   */
  public static OnboardingErrorHandlerInteractorFactory create(
      Provider<NotificationCallback> handler) {
    return new OnboardingErrorHandlerInteractorFactory(handler);
  }

  /**
   * Static builder for callers that already hold a NotificationCallback. get() delegates here.
   */
  public static OnboardingErrorHandlerInteractorImpl newInstance(NotificationCallback handler) {
    return new OnboardingErrorHandlerInteractorImpl(handler);
  }

  @Override
  public OnboardingErrorHandlerInteractorImpl get() {
    return newInstance(handlerProvider.get());
  }
}
