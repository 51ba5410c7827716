/*
 * Builds PaymentFormPresenter2 instances for Dagger from ten providers. They cover payment
 * execution, bottom sheet and confirmation dialog builders, a payment result listener, two restore
 * callbacks, a confirmation flow, a router interactor, and view details and a view manager. get()
 * resolves all ten in parameter order and passes them to provide, which calls the presenter
 * constructor. No instance is cached, so each call yields a new presenter.
 */
package app.payment.form;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.paymentexecution.PaymentExecutionNodeBuilder;
import app.bottomsheet.BottomSheetBuilder;
import confirmation2.ConfirmationDialogBuilder;
import app.di.payments.PaymentResultListener;
import restore.RestoreCallback;
import app.confirmation.Flow;
import app.router.RouterInteractor;
import app.common.ViewDetails;
import app.common.ViewManager;

public final class ViewModelFactory implements Factory<PaymentFormPresenter2> {
    public final Provider<PaymentExecutionNodeBuilder> stateSource;
    public final Provider<BottomSheetBuilder> userSource;
    public final Provider<ConfirmationDialogBuilder> idSource;
    public final Provider<PaymentResultListener> sessionSource;
    /**
     * firstSource and secondSource both supply RestoreCallback. Only their position tells them
     * apart: they feed the fifth and sixth presenter arguments.
     */
    public final Provider<RestoreCallback> firstSource;
    public final Provider<RestoreCallback> secondSource;
    public final Provider<Flow> thirdSource;
    public final Provider<RouterInteractor<?>> presenterSource;
    public final Provider<ViewDetails> routerSource;
    public final Provider<ViewManager> clientSource;

    /**
     * Providers five and six share the RestoreCallback type. Swapping them here, or in a caller,
     * compiles without error but hands each callback to the other slot.
     */
    public ViewModelFactory(Provider<PaymentExecutionNodeBuilder> provider, Provider<BottomSheetBuilder> provider2, Provider<ConfirmationDialogBuilder> provider3, Provider<PaymentResultListener> provider4, Provider<RestoreCallback> provider5, Provider<RestoreCallback> provider6, Provider<Flow> provider7, Provider<RouterInteractor<?>> provider8, Provider<ViewDetails> provider9, Provider<ViewManager> provider10) {
        this.stateSource = provider;
        this.userSource = provider2;
        this.idSource = provider3;
        this.sessionSource = provider4;
        this.firstSource = provider5;
        this.secondSource = provider6;
        this.thirdSource = provider7;
        this.presenterSource = provider8;
        this.routerSource = provider9;
        this.clientSource = provider10;
    }

    public static ViewModelFactory create(Provider<PaymentExecutionNodeBuilder> provider, Provider<BottomSheetBuilder> provider2, Provider<ConfirmationDialogBuilder> provider3, Provider<PaymentResultListener> provider4, Provider<RestoreCallback> provider5, Provider<RestoreCallback> provider6, Provider<Flow> provider7, Provider<RouterInteractor<?>> provider8, Provider<ViewDetails> provider9, Provider<ViewManager> provider10) {
        return new ViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * restoreCallback and restoreCallback2 must stay in this order to reach the matching presenter
     * constructor parameters.
     */
    public static PaymentFormPresenter2 provide(PaymentExecutionNodeBuilder paymentExecutionNodeBuilder, BottomSheetBuilder bottomSheetBuilder, ConfirmationDialogBuilder confirmationDialogBuilder, PaymentResultListener paymentResultListener, RestoreCallback restoreCallback, RestoreCallback restoreCallback2, Flow flow, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PaymentFormPresenter2(paymentExecutionNodeBuilder, bottomSheetBuilder, confirmationDialogBuilder, paymentResultListener, restoreCallback, restoreCallback2, flow, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public PaymentFormPresenter2 get() {
        // Resolves every provider once per call, in the same order as provide's parameters, so
        // firstSource must come before secondSource.
        return provide(this.stateSource.get(), this.userSource.get(), this.idSource.get(), this.sessionSource.get(), this.firstSource.get(), this.secondSource.get(), this.thirdSource.get(), this.presenterSource.get(), this.routerSource.get(), this.clientSource.get());
    }
}
