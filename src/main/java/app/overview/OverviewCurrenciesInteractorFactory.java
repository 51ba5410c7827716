package app.overview;

import a40.d_2;

import app.domain.UrlComponents;

import app.factories.core3.SelectedCustomer;

import app.router.ResultMapper;

import account.selection.AccountService;

import b40.w_2;

import com.belleto.mobile.business.overview.currencies.OverviewCurrenciesInteractorImpl;

import f50.a_2;

import ibank.IbankProductType;

/**
 * Builds OverviewCurrenciesInteractorImpl from five sources. get() calls get() on all five fields
 * every time, so this factory holds no built instance.
 */
public final class OverviewCurrenciesInteractorFactory implements d_2<OverviewCurrenciesInteractorImpl> {
    public final a_2<AccountService> overviewInteractor;

    public final a_2<SelectedCustomer> currencyRepository;

    public final a_2<String> defaultCurrency;

    public final a_2<OverviewListener> currencyFormatter;

    public final a_2<ResultMapper<IbankProductType, w_2<UrlComponents>>> resultMapper;

    /**
     * Field names do not match what they hold. overviewInteractor takes the AccountService source
     * and currencyFormatter the OverviewListener one, so go by type and argument position.
     */
    public OverviewCurrenciesInteractorFactory(a_2<AccountService> provider, a_2<SelectedCustomer> provider2, a_2<String> provider3, a_2<OverviewListener> provider4, a_2<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider5) {
        this.overviewInteractor = provider;
        this.currencyRepository = provider2;
        this.defaultCurrency = provider3;
        this.currencyFormatter = provider4;
        this.resultMapper = provider5;
    }

    public static OverviewCurrenciesInteractorFactory create(a_2<AccountService> provider, a_2<SelectedCustomer> provider2, a_2<String> provider3, a_2<OverviewListener> provider4, a_2<ResultMapper<IbankProductType, w_2<UrlComponents>>> provider5) {
        return new OverviewCurrenciesInteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static OverviewCurrenciesInteractorImpl newInstance(AccountService accountService, SelectedCustomer selectedCustomer, String str, OverviewListener overviewListener, ResultMapper<IbankProductType, w_2<UrlComponents>> resultMapper2) {
        return new OverviewCurrenciesInteractorImpl(accountService, selectedCustomer, str, overviewListener, resultMapper2);
    }

    @Override
    public OverviewCurrenciesInteractorImpl get() {
        // Arguments must stay in newInstance's order, which is the
        // OverviewCurrenciesInteractorImpl constructor order.
        return newInstance(this.overviewInteractor.get(), this.currencyRepository.get(), this.defaultCurrency.get(), this.currencyFormatter.get(), this.resultMapper.get());
    }
}
