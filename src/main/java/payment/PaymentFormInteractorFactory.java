/*
 * Creates PaymentFormInteractorImpl objects from six dependencies: a PaymentRepository, an
 * AccountService, a PluginRegistry, a PaymentResultListener, a SelectedCustomer and an
 * Optional<PaymentInput>. create() stores one provider per dependency. get() reads them all and
 * passes the values to newInstance(), which forwards them to the constructor in the same order.
 */
package payment;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.factories.core3.SelectedCustomer;

import app.payment.PaymentRepository;

import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.form.PaymentFormInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

import prilaren.PluginRegistry;

public final class PaymentFormInteractorFactory implements Factory<PaymentFormInteractorImpl> {
    public final Provider<AccountService> accountsProvider;
    public final Provider<SelectedCustomer> cardsProvider;
    public final Provider<PaymentRepository> formProvider;
    /**
     * The input is wrapped in Optional, so the value passed on can be an empty Optional when there
     * is no PaymentInput.
     */
    public final Provider<Optional<PaymentInput>> inputProvider;
    public final Provider<PaymentResultListener> limitsProvider;
    public final Provider<PluginRegistry> validatorProvider;

    /**
     * Parameter order is repository, account service, plugin registry, result listener, selected
     * customer, then optional input. The fields are named differently from their types
     * (formProvider, accountsProvider, validatorProvider, limitsProvider, cardsProvider,
     * inputProvider), so match by type when adding one.
     */
    public PaymentFormInteractorFactory(Provider<PaymentRepository> provider, Provider<AccountService> provider2, Provider<PluginRegistry> provider3, Provider<PaymentResultListener> provider4, Provider<SelectedCustomer> provider5, Provider<Optional<PaymentInput>> provider6) {
        this.formProvider = provider;
        this.accountsProvider = provider2;
        this.validatorProvider = provider3;
        this.limitsProvider = provider4;
        this.cardsProvider = provider5;
        this.inputProvider = provider6;
    }

    public static PaymentFormInteractorFactory create(Provider<PaymentRepository> provider, Provider<AccountService> provider2, Provider<PluginRegistry> provider3, Provider<PaymentResultListener> provider4, Provider<SelectedCustomer> provider5, Provider<Optional<PaymentInput>> provider6) {
        return new PaymentFormInteractorFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static PaymentFormInteractorImpl newInstance(PaymentRepository paymentRepository, AccountService accountService, PluginRegistry pluginRegistry, PaymentResultListener paymentResultListener, SelectedCustomer selectedCustomer, Optional<PaymentInput> optional) {
        return new PaymentFormInteractorImpl(paymentRepository, accountService, pluginRegistry, paymentResultListener, selectedCustomer, optional);
    }

    @Override
    public PaymentFormInteractorImpl get() {
        // Arguments follow that same parameter order. All six types differ, so swapping any two
        // would fail to compile.
        return newInstance(this.formProvider.get(), this.accountsProvider.get(), this.validatorProvider.get(), this.limitsProvider.get(), this.cardsProvider.get(), this.inputProvider.get());
    }
}
