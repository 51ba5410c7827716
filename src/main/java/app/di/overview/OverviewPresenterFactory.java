package app.di.overview;

import a40.d_2;

import app.factories.core3.CustomerProfileRepository;

import app.overview.pfm.AccountsSource;

import f50.a_2;

/**
 * Despite the presenter name, this factory produces PfmEligibilityUseCase, built from the customer
 * profile repository and the accounts source.
 */
public final class OverviewPresenterFactory implements d_2<PfmEligibilityUseCase> {
    public final a_2<CustomerProfileRepository> customerProfileRepositoryProvider;
    public final a_2<AccountsSource> accountsSourceProvider;

    public OverviewPresenterFactory(a_2<CustomerProfileRepository> customerProfileRepositoryProvider, a_2<AccountsSource> accountsSourceProvider) {
        this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
        this.accountsSourceProvider = accountsSourceProvider;
    }

    public static OverviewPresenterFactory create(a_2<CustomerProfileRepository> customerProfileRepositoryProvider, a_2<AccountsSource> accountsSourceProvider) {
        return new OverviewPresenterFactory(customerProfileRepositoryProvider, accountsSourceProvider);
    }

    public static PfmEligibilityUseCase newInstance(CustomerProfileRepository customerProfileRepository, AccountsSource accountsSource) {
        return new PfmEligibilityUseCase(customerProfileRepository, accountsSource);
    }

    @Override
    public PfmEligibilityUseCase get() {
        // Both dependencies are fetched on each call, so every get() returns a distinct use case.
        return newInstance(this.customerProfileRepositoryProvider.get(), this.accountsSourceProvider.get());
    }
}
