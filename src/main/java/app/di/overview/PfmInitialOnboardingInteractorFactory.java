package app.di.overview;

import a40.d_2;

import app.factories.core3.CustomerProfileRepository;

import app.onboarding3.PaymentSetupView;

import app.overview.pfm.AccountsSource;

import com.belleto.mobile.business.overview.expenses.onboarding.initial.PfmInitialOnboardingInteractorImpl;

import f50.a_2;

/**
 * Shares the CustomerProfileRepository and AccountsSource types with OverviewPresenterFactory, and
 * adds a PaymentSetupView as the first argument.
 */
public final class PfmInitialOnboardingInteractorFactory implements d_2<PfmInitialOnboardingInteractorImpl> {
    public final a_2<PaymentSetupView> paymentSetupViewProvider;
    public final a_2<CustomerProfileRepository> customerProfileRepositoryProvider;
    public final a_2<AccountsSource> accountsSourceProvider;

    public PfmInitialOnboardingInteractorFactory(a_2<PaymentSetupView> paymentSetupViewProvider, a_2<CustomerProfileRepository> customerProfileRepositoryProvider, a_2<AccountsSource> accountsSourceProvider) {
        this.paymentSetupViewProvider = paymentSetupViewProvider;
        this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
        this.accountsSourceProvider = accountsSourceProvider;
    }

    public static PfmInitialOnboardingInteractorFactory create(a_2<PaymentSetupView> paymentSetupViewProvider, a_2<CustomerProfileRepository> customerProfileRepositoryProvider, a_2<AccountsSource> accountsSourceProvider) {
        return new PfmInitialOnboardingInteractorFactory(paymentSetupViewProvider, customerProfileRepositoryProvider, accountsSourceProvider);
    }

    /**
     * Argument order is view, profile repository, then accounts source, matching the
     * PfmInitialOnboardingInteractorImpl constructor. The types differ, so the compiler catches
     * any reordering.
     */
    public static PfmInitialOnboardingInteractorImpl newInstance(PaymentSetupView paymentSetupView, CustomerProfileRepository customerProfileRepository, AccountsSource accountsSource) {
        return new PfmInitialOnboardingInteractorImpl(paymentSetupView, customerProfileRepository, accountsSource);
    }

    @Override
    public PfmInitialOnboardingInteractorImpl get() {
        // The three sources are read in that same order, and a new interactor is built on every
        // call.
        return newInstance(this.paymentSetupViewProvider.get(), this.customerProfileRepositoryProvider.get(), this.accountsSourceProvider.get());
    }
}
