/*
 * Builds an OnboardingTourInteractorImpl from a tour id and a ProgressView. The id comes from its
 * provider as a boxed Integer, while newInstance takes a primitive int, so Java unboxes it between
 * the two calls.
 */
package app.onboarding.tour;

import dagger.internal.Factory;

import app.onboarding3.ProgressView;

import com.belleto.mobile.business.onboarding.tour.OnboardingTourInteractorImpl;

import javax.inject.Provider;

public final class OnboardingTourInteractorFactory implements Factory<OnboardingTourInteractorImpl> {
  public final Provider<Integer> tourIdProvider;

  public final Provider<ProgressView> tourDependencyProvider;

  public OnboardingTourInteractorFactory(Provider<Integer> tourIdProvider,
      Provider<ProgressView> tourDependencyProvider) {
    this.tourIdProvider = tourIdProvider;
    this.tourDependencyProvider = tourDependencyProvider;
  }

  @Override
  public OnboardingTourInteractorImpl get() {
    // If tourIdProvider returns null, unboxing throws a NullPointerException before the
    // constructor runs. An Integer of 3 simply becomes the int 3.
    return newInstance(tourIdProvider.get(), tourDependencyProvider.get());
  }

  public static OnboardingTourInteractorFactory create(Provider<Integer> tourIdProvider,
      Provider<ProgressView> tourDependencyProvider) {
    return new OnboardingTourInteractorFactory(tourIdProvider, tourDependencyProvider);
  }

  public static OnboardingTourInteractorImpl newInstance(int tourId,
      ProgressView tourDependency) {
    // The constructor receives the id first and then the ProgressView, and each call yields a new
    // interactor.
    return new OnboardingTourInteractorImpl(tourId, tourDependency);
  }
}
