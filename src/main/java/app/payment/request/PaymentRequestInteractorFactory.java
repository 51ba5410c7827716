/*
 * Dagger factory that builds a new PaymentRequestInteractorImpl on each get() call from five
 * providers. They supply an AccountService, a PaymentRequestRepository, an Optional String, a
 * SelectedCustomer and a PaymentRequestListener. get() reads each provider once and hands the
 * values to newInstance. newInstance forwards them to the constructor in the same order in which
 * this factory's constructor received them.
 */
package app.payment.request;

import dagger.internal.Factory;

import account.selection.AccountService;

import com.belleto.mobile.business.transfer.request.PaymentRequestInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

import app.factories.core3.SelectedCustomer;

public final class PaymentRequestInteractorFactory implements Factory<PaymentRequestInteractorImpl> {
    public final Provider<AccountService> interactor;

    public final Provider<PaymentRequestRepository> requestProvider;

    /**
     * Its value goes to the interactor as given; the factory never unwraps or checks the Optional.
     */
    public final Provider<Optional<String>> limitProvider;

    /**
     * Field names do not match their types: accountProvider holds the SelectedCustomer and
     * currencyProvider the PaymentRequestListener, the fourth and fifth constructor arguments.
     */
    public final Provider<SelectedCustomer> accountProvider;

    public final Provider<PaymentRequestListener> currencyProvider;

    public PaymentRequestInteractorFactory(Provider<AccountService> provider, Provider<PaymentRequestRepository> provider2, Provider<Optional<String>> provider3, Provider<SelectedCustomer> provider4, Provider<PaymentRequestListener> provider5) {
        this.interactor = provider;
        this.requestProvider = provider2;
        this.limitProvider = provider3;
        this.accountProvider = provider4;
        this.currencyProvider = provider5;
    }

    public static PaymentRequestInteractorFactory create(Provider<AccountService> provider, Provider<PaymentRequestRepository> provider2, Provider<Optional<String>> provider3, Provider<SelectedCustomer> provider4, Provider<PaymentRequestListener> provider5) {
        return new PaymentRequestInteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static PaymentRequestInteractorImpl newInstance(AccountService accountService, PaymentRequestRepository paymentRequestRepository, Optional<String> optional, SelectedCustomer selectedCustomer, PaymentRequestListener paymentRequestListener) {
        return new PaymentRequestInteractorImpl(accountService, paymentRequestRepository, optional, selectedCustomer, paymentRequestListener);
    }

    @Override
    public PaymentRequestInteractorImpl get() {
        return newInstance(this.interactor.get(), this.requestProvider.get(), this.limitProvider.get(), this.accountProvider.get(), this.currencyProvider.get());
    }
}
