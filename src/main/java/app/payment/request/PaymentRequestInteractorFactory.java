package app.payment.request;

import a40.d_2;

import account.selection.AccountService;

import com.belleto.mobile.business.transfer.request.PaymentRequestInteractorImpl;

import f50.a_2;

import functional.util.Optional;

import app.factories.core3.SelectedCustomer;

/**
 * limitProvider holds an Optional<String> and currencyProvider holds a PaymentRequestListener. The
 * names do not describe the contents, so go by type.
 */
public final class PaymentRequestInteractorFactory implements d_2<PaymentRequestInteractorImpl> {
    public final a_2<AccountService> interactor;

    public final a_2<PaymentRequestRepository> requestProvider;

    public final a_2<Optional<String>> limitProvider;

    public final a_2<SelectedCustomer> accountProvider;

    public final a_2<PaymentRequestListener> currencyProvider;

    /**
     * The order is AccountService, repository, Optional, SelectedCustomer, listener. It is the
     * same in create, newInstance and get().
     */
    public PaymentRequestInteractorFactory(a_2<AccountService> provider, a_2<PaymentRequestRepository> provider2, a_2<Optional<String>> provider3, a_2<SelectedCustomer> provider4, a_2<PaymentRequestListener> provider5) {
        this.interactor = provider;
        this.requestProvider = provider2;
        this.limitProvider = provider3;
        this.accountProvider = provider4;
        this.currencyProvider = provider5;
    }

    public static PaymentRequestInteractorFactory create(a_2<AccountService> provider, a_2<PaymentRequestRepository> provider2, a_2<Optional<String>> provider3, a_2<SelectedCustomer> provider4, a_2<PaymentRequestListener> provider5) {
        return new PaymentRequestInteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static PaymentRequestInteractorImpl newInstance(AccountService accountService, PaymentRequestRepository paymentRequestRepository, Optional<String> optional, SelectedCustomer selectedCustomer, PaymentRequestListener paymentRequestListener) {
        // The Optional is handed over unchanged, so an empty one reaches
        // PaymentRequestInteractorImpl as it is.
        return new PaymentRequestInteractorImpl(accountService, paymentRequestRepository, optional, selectedCustomer, paymentRequestListener);
    }

    @Override
    public PaymentRequestInteractorImpl get() {
        return newInstance(this.interactor.get(), this.requestProvider.get(), this.limitProvider.get(), this.accountProvider.get(), this.currencyProvider.get());
    }
}
