/*
 * Dagger factory that produces a PfmEligibilityUseCase from this package, wiring it to a
 * CustomerProfileRepository and an AccountsSource. The constructor stores both providers. get
 * resolves them at call time, profile repository first, and passes them through newInstance into
 * the use case constructor.
 */
package app.di.overview;

import dagger.internal.Factory;

import app.factories.core3.CustomerProfileRepository;

import app.overview.pfm.AccountsSource;

import javax.inject.Provider;

public final class OverviewPresenterFactory implements Factory<PfmEligibilityUseCase> {
    public final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;
    public final Provider<AccountsSource> accountsSourceProvider;

    public OverviewPresenterFactory(Provider<CustomerProfileRepository> customerProfileRepositoryProvider, Provider<AccountsSource> accountsSourceProvider) {
        this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
        this.accountsSourceProvider = accountsSourceProvider;
    }

    public static OverviewPresenterFactory create(Provider<CustomerProfileRepository> customerProfileRepositoryProvider, Provider<AccountsSource> accountsSourceProvider) {
        return new OverviewPresenterFactory(customerProfileRepositoryProvider, accountsSourceProvider);
    }

    public static PfmEligibilityUseCase newInstance(CustomerProfileRepository customerProfileRepository, AccountsSource accountsSource) {
        return new PfmEligibilityUseCase(customerProfileRepository, accountsSource);
    }

    @Override
    public PfmEligibilityUseCase get() {
        // No caching happens here, and every call runs the constructor again. Whether the use
        // case's repositories are shared is decided by the providers given to create.
        return newInstance(this.customerProfileRepositoryProvider.get(), this.accountsSourceProvider.get());
    }
}
