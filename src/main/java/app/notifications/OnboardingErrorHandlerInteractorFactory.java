package app.notifications;

import a40.d_2;

import com.belleto.mobile.business.onboarding.error.OnboardingErrorHandlerInteractorImpl;

import f50.a_2;

/**
 * Holds only the NotificationCallback provider, which is not called until get(). Each get()
 * constructs a new OnboardingErrorHandlerInteractorImpl.
 */
public final class OnboardingErrorHandlerInteractorFactory implements d_2<OnboardingErrorHandlerInteractorImpl> {
  public final a_2<NotificationCallback> handlerProvider;

  public OnboardingErrorHandlerInteractorFactory(a_2<NotificationCallback> handler) {
    this.handlerProvider = handler;
  }

  public static OnboardingErrorHandlerInteractorFactory create(
      a_2<NotificationCallback> handler) {
    return new OnboardingErrorHandlerInteractorFactory(handler);
  }

  public static OnboardingErrorHandlerInteractorImpl newInstance(NotificationCallback handler) {
    return new OnboardingErrorHandlerInteractorImpl(handler);
  }

  @Override
  public OnboardingErrorHandlerInteractorImpl get() {
    return newInstance(handlerProvider.get());
  }
}
