package app.savings;

import a40.d_2;

import account.selection.AccountDataSource;

import app.domain.UrlComponents;

import app.factories.core3.CustomerProfileRepository;

import app.factories.core3.SelectedCustomer;

import app.router.ResultMapper;

import b40.w_2;

import com.belleto.mobile.business.services.savings.SavingsInteractorImpl;

import f50.a_2;

import ibank.IbankProductType;

/**
 * Field names do not describe their types. rateProvider holds CustomerProfileRepository,
 * sessionProvider holds the ResultMapper, accountProvider holds SelectedCustomer and clockProvider
 * holds SavingsOpener.
 */
public final class SavingsInteractorFactory implements d_2<SavingsInteractorImpl> {
    public final a_2<AccountDataSource> interactor;

    public final a_2<CustomerProfileRepository> rateProvider;

    public final a_2<ResultMapper<IbankProductType, w_2<UrlComponents>>> sessionProvider;

    public final a_2<SelectedCustomer> accountProvider;

    public final a_2<SavingsOpener> clockProvider;

    /**
     * Parameter order is positional and must match newInstance and the SavingsInteractorImpl
     * constructor. All five types differ, so a swap fails to compile.
     */
    public SavingsInteractorFactory(a_2<AccountDataSource> provider, a_2<CustomerProfileRepository> provider2, a_2<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider3, a_2<SelectedCustomer> provider4, a_2<SavingsOpener> provider5) {
        this.interactor = provider;
        this.rateProvider = provider2;
        this.sessionProvider = provider3;
        this.accountProvider = provider4;
        this.clockProvider = provider5;
    }

    public static SavingsInteractorFactory create(a_2<AccountDataSource> provider, a_2<CustomerProfileRepository> provider2, a_2<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider3, a_2<SelectedCustomer> provider4, a_2<SavingsOpener> provider5) {
        return new SavingsInteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SavingsInteractorImpl newInstance(AccountDataSource accountDataSource, CustomerProfileRepository customerProfileRepository, ResultMapper<IbankProductType, w_2<UrlComponents>> resultMapper, SelectedCustomer selectedCustomer, SavingsOpener savingsOpener) {
        return new SavingsInteractorImpl(accountDataSource, customerProfileRepository, resultMapper, selectedCustomer, savingsOpener);
    }

    @Override
    public SavingsInteractorImpl get() {
        // A fresh interactor is built on each call.
        return newInstance(this.interactor.get(), this.rateProvider.get(), this.sessionProvider.get(), this.accountProvider.get(), this.clockProvider.get());
    }
}
