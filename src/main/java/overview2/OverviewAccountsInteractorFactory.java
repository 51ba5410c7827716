/*
 * Produces OverviewAccountsInteractorImpl objects from an AccountService, a SelectedCustomer and
 * an AccountsSource, each held in its own provider. create() builds the factory from the three
 * providers. get() reads them in constructor order and passes the values to newInstance().
 */
package overview2;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.plugins.accounts.OverviewAccountsInteractorImpl;

import javax.inject.Provider;

import accounts.AccountsSource;

public final class OverviewAccountsInteractorFactory implements Factory<OverviewAccountsInteractorImpl> {
    public final Provider<AccountsSource> accountsProvider;
    public final Provider<AccountService> balanceProvider;
    public final Provider<SelectedCustomer> summaryProvider;

    /**
     * Parameters go into balanceProvider, summaryProvider and accountsProvider in that order. The
     * fields are declared in a different order, which does not matter because each is set by name.
     */
    public OverviewAccountsInteractorFactory(Provider<AccountService> provider, Provider<SelectedCustomer> provider2, Provider<AccountsSource> provider3) {
        this.balanceProvider = provider;
        this.summaryProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static OverviewAccountsInteractorFactory create(Provider<AccountService> provider, Provider<SelectedCustomer> provider2, Provider<AccountsSource> provider3) {
        return new OverviewAccountsInteractorFactory(provider, provider2, provider3);
    }

    public static OverviewAccountsInteractorImpl newInstance(AccountService accountService, SelectedCustomer selectedCustomer, AccountsSource accountsSource) {
        return new OverviewAccountsInteractorImpl(accountService, selectedCustomer, accountsSource);
    }

    @Override
    public OverviewAccountsInteractorImpl get() {
        // Makes a new interactor per call, with its inputs drawn again from the providers.
        return newInstance(this.balanceProvider.get(), this.summaryProvider.get(), this.accountsProvider.get());
    }
}
