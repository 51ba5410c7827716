package app.alias2;

import a40.d_2;

import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl;

import f50.a_2;

import payments2.ServicesPaymentRepository;

/**
 * Supplies AliasOnboardingInteractorImpl from a ServicesPaymentRepository and an
 * AliasOnboardingController.
 */
public final class AliasOnboardingInteractorFactory implements d_2<AliasOnboardingInteractorImpl> {
  public final a_2<ServicesPaymentRepository> firstProvider;

  public final a_2<AliasOnboardingController> secondProvider;

  public AliasOnboardingInteractorFactory(a_2<ServicesPaymentRepository> firstProvider,
      a_2<AliasOnboardingController> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AliasOnboardingInteractorFactory create(a_2<ServicesPaymentRepository> firstProvider,
      a_2<AliasOnboardingController> secondProvider) {
    return new AliasOnboardingInteractorFactory(firstProvider, secondProvider);
  }

  public static AliasOnboardingInteractorImpl newInstance(ServicesPaymentRepository paymentsManager,
      AliasOnboardingController onboardingActionsListener) {
    return new AliasOnboardingInteractorImpl(paymentsManager, onboardingActionsListener);
  }

  /**
   * Each call builds a new interactor, reading the repository provider before the controller
   * provider.
   */
  @Override
  public AliasOnboardingInteractorImpl get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
