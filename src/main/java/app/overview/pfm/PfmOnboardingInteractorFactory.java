/*
 * Dagger factory for PfmOnboardingInteractorImpl, built from an AccountsSource, a SelectedCustomer
 * and an ErrorView. get() fetches all three from their providers and passes them to newInstance,
 * which calls the constructor. create() takes the same arguments as the constructor.
 */
package app.overview.pfm;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.expenses.onboarding.PfmOnboardingInteractorImpl;

import javax.inject.Provider;

public final class PfmOnboardingInteractorFactory implements Factory<PfmOnboardingInteractorImpl> {
  public final Provider<AccountsSource> onboardingProvider;

  public final Provider<SelectedCustomer> pfmProvider;

  public final Provider<ErrorView> stateProvider;

  public PfmOnboardingInteractorFactory(Provider<AccountsSource> onboardingProvider,
      Provider<SelectedCustomer> pfmProvider, Provider<ErrorView> stateProvider) {
    this.onboardingProvider = onboardingProvider;
    this.pfmProvider = pfmProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public PfmOnboardingInteractorImpl get() {
    // The order is AccountsSource, SelectedCustomer, ErrorView, matching the onboardingRepository,
    // pfmAnalytics and state parameters of newInstance.
    return newInstance(onboardingProvider.get(), pfmProvider.get(), stateProvider.get());
  }

  public static PfmOnboardingInteractorFactory create(
      Provider<AccountsSource> onboardingProvider, Provider<SelectedCustomer> pfmProvider,
      Provider<ErrorView> stateProvider) {
    return new PfmOnboardingInteractorFactory(onboardingProvider, pfmProvider, stateProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand; it returns a new
   * interactor each time.
   */
  public static PfmOnboardingInteractorImpl newInstance(AccountsSource onboardingRepository,
      SelectedCustomer pfmAnalytics, ErrorView state) {
    return new PfmOnboardingInteractorImpl(onboardingRepository, pfmAnalytics, state);
  }
}
