/*
 * Builds the alias onboarding interactor from a services payment repository and an
 * AliasOnboardingController. Each get call reads both providers in field order and hands them to
 * newInstance, which calls the constructor, so every call returns a new interactor.
 */
package app.alias2;

import dagger.internal.Factory;

import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl;

import javax.inject.Provider;

import payments2.ServicesPaymentRepository;

public final class AliasOnboardingInteractorFactory implements Factory<AliasOnboardingInteractorImpl> {
  public final Provider<ServicesPaymentRepository> firstProvider;

  public final Provider<AliasOnboardingController> secondProvider;

  public AliasOnboardingInteractorFactory(Provider<ServicesPaymentRepository> firstProvider,
      Provider<AliasOnboardingController> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AliasOnboardingInteractorFactory create(Provider<ServicesPaymentRepository> firstProvider,
      Provider<AliasOnboardingController> secondProvider) {
    return new AliasOnboardingInteractorFactory(firstProvider, secondProvider);
  }

  /**
   * The repository arrives as paymentsManager and the controller as onboardingActionsListener.
   * These are the same two types the providers supply, passed in that order.
   */
  public static AliasOnboardingInteractorImpl newInstance(ServicesPaymentRepository paymentsManager,
      AliasOnboardingController onboardingActionsListener) {
    return new AliasOnboardingInteractorImpl(paymentsManager, onboardingActionsListener);
  }

  @Override
  public AliasOnboardingInteractorImpl get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
