/*
 * Builds an OverviewInteractorImpl from an AccountService and a SelectedCustomer, each taken from
 * its own provider. create() stores the two providers, newInstance() calls the constructor with
 * ready values, and get() joins the two.
 */
package app.overview4;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import account.selection.AccountService;

import com.belleto.mobile.business.overview.OverviewInteractorImpl;

import javax.inject.Provider;

public final class OverviewInteractorFactory implements Factory<OverviewInteractorImpl> {
    public final Provider<AccountService> balanceProvider;
    public final Provider<SelectedCustomer> summaryProvider;

    public OverviewInteractorFactory(Provider<AccountService> provider, Provider<SelectedCustomer> provider2) {
        this.balanceProvider = provider;
        this.summaryProvider = provider2;
    }

    public static OverviewInteractorFactory create(Provider<AccountService> provider, Provider<SelectedCustomer> provider2) {
        return new OverviewInteractorFactory(provider, provider2);
    }

    public static OverviewInteractorImpl newInstance(AccountService accountService, SelectedCustomer selectedCustomer) {
        return new OverviewInteractorImpl(accountService, selectedCustomer);
    }

    @Override
    public OverviewInteractorImpl get() {
        // The providers are read on every call, never at construction, so each get() yields a
        // fresh interactor. Argument order matches newInstance(): the account service first, then
        // the selected customer.
        return newInstance(this.balanceProvider.get(), this.summaryProvider.get());
    }
}
