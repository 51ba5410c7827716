package app.wiring.screens;

import a40.d_2;

import f50.a_2;

import app.onboarding.tour.TourView;

/**
 * Each get() builds a new OnboardingTourPresenter, bound to the TourView the provider supplies at
 * that moment.
 */
public final class ResolverFactory implements d_2<OnboardingTourPresenter> {
  public final a_2<TourView> provider;

  public ResolverFactory(a_2<TourView> provider) {
    this.provider = provider;
  }

  public static ResolverFactory create(a_2<TourView> provider) {
    return new ResolverFactory(provider);
  }

  public static OnboardingTourPresenter newInstance(TourView tourView) {
    return new OnboardingTourPresenter(tourView);
  }

  @Override
  public OnboardingTourPresenter get() {
    return newInstance(provider.get());
  }
}
