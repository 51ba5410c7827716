/*
 * Dagger factory for PfmInitialOnboardingInteractorImpl, built from a PaymentSetupView, a
 * CustomerProfileRepository and an AccountsSource. It takes the same repository and AccountsSource
 * types as OverviewPresenterFactory, so both objects can be fed from the same bindings. Providers
 * are stored on construction and only read in get, which hands the three resolved values to
 * newInstance.
 */
package app.di.overview;

import dagger.internal.Factory;

import app.factories.core3.CustomerProfileRepository;

import app.onboarding3.PaymentSetupView;

import app.overview.pfm.AccountsSource;

import com.belleto.mobile.business.overview.expenses.onboarding.initial.PfmInitialOnboardingInteractorImpl;

import javax.inject.Provider;

public final class PfmInitialOnboardingInteractorFactory implements Factory<PfmInitialOnboardingInteractorImpl> {
    public final Provider<PaymentSetupView> paymentSetupViewProvider;
    public final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;
    public final Provider<AccountsSource> accountsSourceProvider;

    public PfmInitialOnboardingInteractorFactory(Provider<PaymentSetupView> paymentSetupViewProvider, Provider<CustomerProfileRepository> customerProfileRepositoryProvider, Provider<AccountsSource> accountsSourceProvider) {
        this.paymentSetupViewProvider = paymentSetupViewProvider;
        this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
        this.accountsSourceProvider = accountsSourceProvider;
    }

    public static PfmInitialOnboardingInteractorFactory create(Provider<PaymentSetupView> paymentSetupViewProvider, Provider<CustomerProfileRepository> customerProfileRepositoryProvider, Provider<AccountsSource> accountsSourceProvider) {
        return new PfmInitialOnboardingInteractorFactory(paymentSetupViewProvider, customerProfileRepositoryProvider, accountsSourceProvider);
    }

    /**
     * Argument order mirrors the interactor constructor: the view first, then the profile
     * repository, then the accounts source.
     */
    public static PfmInitialOnboardingInteractorImpl newInstance(PaymentSetupView paymentSetupView, CustomerProfileRepository customerProfileRepository, AccountsSource accountsSource) {
        return new PfmInitialOnboardingInteractorImpl(paymentSetupView, customerProfileRepository, accountsSource);
    }

    @Override
    public PfmInitialOnboardingInteractorImpl get() {
        // Resolves the view provider first. If any provider throws, no interactor is built and the
        // later providers are not called.
        return newInstance(this.paymentSetupViewProvider.get(), this.customerProfileRepositoryProvider.get(), this.accountsSourceProvider.get());
    }
}
