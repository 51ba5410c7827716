/*
 * Supplies OnboardingTourPresenter objects for Dagger, each built around a TourView taken from one
 * provider.
 */
package app.wiring.screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.onboarding.tour.TourView;

public final class ResolverFactory implements Factory<OnboardingTourPresenter> {
  public final Provider<TourView> provider;

  public ResolverFactory(Provider<TourView> provider) {
    this.provider = provider;
  }

  public static ResolverFactory create(Provider<TourView> provider) {
    return new ResolverFactory(provider);
  }

  public static OnboardingTourPresenter newInstance(TourView tourView) {
    return new OnboardingTourPresenter(tourView);
  }

  @Override
  public OnboardingTourPresenter get() {
    // Fetches a view and builds a new presenter on every call; nothing is cached here.
    return newInstance(provider.get());
  }
}
