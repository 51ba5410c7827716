/*
 * Dagger factory that builds a new SavingsInteractorImpl on each get() call from five providers.
 * They supply an AccountDataSource, a CustomerProfileRepository, a ResultMapper from
 * IbankProductType to w_2 of UrlComponents, a SelectedCustomer and a SavingsOpener. get() takes
 * one value from each, in that order, and newInstance passes them unchanged to the constructor.
 */
package app.savings;

import dagger.internal.Factory;

import account.selection.AccountDataSource;

import app.domain.UrlComponents;

import app.factories.core3.CustomerProfileRepository;

import app.factories.core3.SelectedCustomer;

import app.router.ResultMapper;

import b40.w_2;

import com.belleto.mobile.business.services.savings.SavingsInteractorImpl;

import javax.inject.Provider;

import ibank.IbankProductType;

public final class SavingsInteractorFactory implements Factory<SavingsInteractorImpl> {
    public final Provider<AccountDataSource> interactor;

    /**
     * Field names do not describe their contents: rateProvider holds the
     * CustomerProfileRepository, sessionProvider the ResultMapper, accountProvider the
     * SelectedCustomer and clockProvider the SavingsOpener.
     */
    public final Provider<CustomerProfileRepository> rateProvider;

    public final Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> sessionProvider;

    public final Provider<SelectedCustomer> accountProvider;

    public final Provider<SavingsOpener> clockProvider;

    /**
     * All five parameters have distinct Provider types, so passing them in the wrong order fails
     * to compile rather than mixing values up.
     */
    public SavingsInteractorFactory(Provider<AccountDataSource> provider, Provider<CustomerProfileRepository> provider2, Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider3, Provider<SelectedCustomer> provider4, Provider<SavingsOpener> provider5) {
        this.interactor = provider;
        this.rateProvider = provider2;
        this.sessionProvider = provider3;
        this.accountProvider = provider4;
        this.clockProvider = provider5;
    }

    public static SavingsInteractorFactory create(Provider<AccountDataSource> provider, Provider<CustomerProfileRepository> provider2, Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider3, Provider<SelectedCustomer> provider4, Provider<SavingsOpener> provider5) {
        return new SavingsInteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SavingsInteractorImpl newInstance(AccountDataSource accountDataSource, CustomerProfileRepository customerProfileRepository, ResultMapper<IbankProductType, w_2<UrlComponents>> resultMapper, SelectedCustomer selectedCustomer, SavingsOpener savingsOpener) {
        return new SavingsInteractorImpl(accountDataSource, customerProfileRepository, resultMapper, selectedCustomer, savingsOpener);
    }

    @Override
    public SavingsInteractorImpl get() {
        return newInstance(this.interactor.get(), this.rateProvider.get(), this.sessionProvider.get(), this.accountProvider.get(), this.clockProvider.get());
    }
}
