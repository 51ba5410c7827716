/*
 * Supplies OnboardingLoadingInteractorImpl to Dagger from a single LogOutCallback provider. The
 * constructor and create() only keep the provider; get() resolves it and passes the callback to
 * newInstance, which builds a new interactor each time.
 */
package app.factory.onboarding;

import com.belleto.mobile.business.onboarding.loading.OnboardingLoadingInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingLoadingInteractorFactory implements Factory<OnboardingLoadingInteractorImpl> {
  /**
   * Holds the provider of the LogOutCallback that is handed to every interactor this factory
   * builds.
   */
  public final Provider<LogOutCallback> dependencyProvider;

  public OnboardingLoadingInteractorFactory(Provider<LogOutCallback> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static OnboardingLoadingInteractorFactory create(
      Provider<LogOutCallback> dependencyProvider) {
    return new OnboardingLoadingInteractorFactory(dependencyProvider);
  }

  public static OnboardingLoadingInteractorImpl newInstance(LogOutCallback logOutCallback) {
    return new OnboardingLoadingInteractorImpl(logOutCallback);
  }

  @Override
  public OnboardingLoadingInteractorImpl get() {
    return newInstance(dependencyProvider.get());
  }
}
