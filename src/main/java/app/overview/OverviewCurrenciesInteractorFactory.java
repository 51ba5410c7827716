/*
 * Dagger factory that assembles a new OverviewCurrenciesInteractorImpl on each get() call from
 * five providers. They supply an AccountService, a SelectedCustomer, a String, an OverviewListener
 * and a ResultMapper from IbankProductType to w_2 of UrlComponents. get() takes one value from
 * each provider and hands them to newInstance, which passes them unchanged, in the same order, to
 * the constructor. The field names do not match the types they hold, so wire by type and
 * constructor order, not by name.
 */
package app.overview;

import dagger.internal.Factory;

import app.domain.UrlComponents;

import app.factories.core3.SelectedCustomer;

import app.router.ResultMapper;

import account.selection.AccountService;

import b40.w_2;

import com.belleto.mobile.business.overview.currencies.OverviewCurrenciesInteractorImpl;

import javax.inject.Provider;

import ibank.IbankProductType;

public final class OverviewCurrenciesInteractorFactory implements Factory<OverviewCurrenciesInteractorImpl> {
    /**
     * Holds the AccountService source despite its name; it is the first constructor argument.
     */
    public final Provider<AccountService> overviewInteractor;

    public final Provider<SelectedCustomer> currencyRepository;

    /**
     * This is the only String input, passed third. A String provider given in another slot fails
     * to compile, because no other parameter has that type.
     */
    public final Provider<String> defaultCurrency;

    public final Provider<OverviewListener> currencyFormatter;

    public final Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> resultMapper;

    public OverviewCurrenciesInteractorFactory(Provider<AccountService> provider, Provider<SelectedCustomer> provider2, Provider<String> provider3, Provider<OverviewListener> provider4, Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider5) {
        this.overviewInteractor = provider;
        this.currencyRepository = provider2;
        this.defaultCurrency = provider3;
        this.currencyFormatter = provider4;
        this.resultMapper = provider5;
    }

    public static OverviewCurrenciesInteractorFactory create(Provider<AccountService> provider, Provider<SelectedCustomer> provider2, Provider<String> provider3, Provider<OverviewListener> provider4, Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider5) {
        return new OverviewCurrenciesInteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static OverviewCurrenciesInteractorImpl newInstance(AccountService accountService, SelectedCustomer selectedCustomer, String str, OverviewListener overviewListener, ResultMapper<IbankProductType, w_2<UrlComponents>> resultMapper2) {
        return new OverviewCurrenciesInteractorImpl(accountService, selectedCustomer, str, overviewListener, resultMapper2);
    }

    @Override
    public OverviewCurrenciesInteractorImpl get() {
        return newInstance(this.overviewInteractor.get(), this.currencyRepository.get(), this.defaultCurrency.get(), this.currencyFormatter.get(), this.resultMapper.get());
    }
}
