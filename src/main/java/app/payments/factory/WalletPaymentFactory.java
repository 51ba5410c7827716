/*
 * Builds a WalletPaymentPresenter from fifteen collaborators covering activity execution,
 * analytics, lifecycle, confirmation dialogs, authentication, tap and result nodes, two event
 * mappers, a Flow, a signature callback, wallet routing, a payment result listener, a router
 * interactor and a ViewManager. The constructor, or create, stores one Provider per collaborator,
 * and constructing the factory calls none of them. get resolves all fifteen once per call and
 * forwards them through newInstance to the presenter constructor, so every call creates a separate
 * presenter.
 */
package app.payments.factory;

import dagger.internal.Factory;

import app.payment.result.PaymentResultListener;

import app.analytics2.EventMapper;

import app.common.ViewManager;

import app.confirmation.Flow;

import app.device2.ActivityExecutor;

import app.device3.LifecycleSource;

import app.router.RouterInteractor;

import app.wallet.tap.WalletPaymentTapNodeBuilder;

import app.wallet2.WalletRouter;

import analytics.AnalyticsTracker;

import auth.prompt.WalletPaymentAuthenticationBuilder;

import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult;

import confirmation2.ConfirmationDialogBuilder;

import javax.inject.Provider;

import signature.SignatureCallback;

import wallet.payment.result.WalletPaymentResultBuilder;

import app.wallet5.WalletPaymentTransactionEvent;

public final class WalletPaymentFactory implements Factory<WalletPaymentPresenter> {
    public final Provider<AnalyticsTracker> cardRepositoryProvider;
    public final Provider<ConfirmationDialogBuilder> accountProvider;
    public final Provider<WalletPaymentAuthenticationBuilder> cardProvider;
    public final Provider<WalletPaymentResultBuilder> feesProvider;
    public final Provider<SignatureCallback> currencyProvider;
    public final Provider<Flow> transactionsProvider;
    public final Provider<ActivityExecutor> settingsProvider;
    public final Provider<WalletRouter> exchangeProvider;
    public final Provider<RouterInteractor<?>> handlerProvider;
    public final Provider<WalletPaymentTapNodeBuilder> limitsProvider;
    public final Provider<ViewManager> configProvider;
    public final Provider<PaymentResultListener> tokenProvider;
    /**
     * The two EventMapper providers differ only in their type argument: PaymentResult.Success here
     * and WalletPaymentTransactionEvent.Failure below. Because those arguments differ, passing
     * them to newInstance in swapped positions would not compile.
     */
    public final Provider<EventMapper<PaymentResult.Success>> paymentResultsProvider;
    public final Provider<EventMapper<WalletPaymentTransactionEvent.Failure>> walletResultsProvider;
    public final Provider<LifecycleSource> walletProvider;



    /**
     * Parameter order, not field order, fixes the wiring. The value stored from each position is
     * the one get later hands to the same position of newInstance, so inserting a dependency means
     * editing this constructor, create, newInstance and the get call together.
     */
    public WalletPaymentFactory(Provider<ActivityExecutor> provider, Provider<AnalyticsTracker> provider2, Provider<LifecycleSource> provider3, Provider<ConfirmationDialogBuilder> provider4, Provider<WalletPaymentAuthenticationBuilder> provider5, Provider<WalletPaymentTapNodeBuilder> provider6, Provider<WalletPaymentResultBuilder> provider7, Provider<EventMapper<PaymentResult.Success>> provider8, Provider<EventMapper<WalletPaymentTransactionEvent.Failure>> provider9, Provider<Flow> provider10, Provider<SignatureCallback> provider11, Provider<WalletRouter> provider12, Provider<PaymentResultListener> provider13, Provider<RouterInteractor<?>> provider14, Provider<ViewManager> provider15) {
        this.settingsProvider = provider;
        this.cardRepositoryProvider = provider2;
        this.walletProvider = provider3;
        this.accountProvider = provider4;
        this.cardProvider = provider5;
        this.limitsProvider = provider6;
        this.feesProvider = provider7;
        this.paymentResultsProvider = provider8;

        this.walletResultsProvider = provider9;
        this.transactionsProvider = provider10;
        this.currencyProvider = provider11;
        this.exchangeProvider = provider12;
        this.tokenProvider = provider13;
        this.handlerProvider = provider14;
        this.configProvider = provider15;
    }

    public static WalletPaymentFactory create(Provider<ActivityExecutor> provider, Provider<AnalyticsTracker> provider2, Provider<LifecycleSource> provider3, Provider<ConfirmationDialogBuilder> provider4, Provider<WalletPaymentAuthenticationBuilder> provider5, Provider<WalletPaymentTapNodeBuilder> provider6, Provider<WalletPaymentResultBuilder> provider7, Provider<EventMapper<PaymentResult.Success>> provider8, Provider<EventMapper<WalletPaymentTransactionEvent.Failure>> provider9, Provider<Flow> provider10, Provider<SignatureCallback> provider11, Provider<WalletRouter> provider12, Provider<PaymentResultListener> provider13, Provider<RouterInteractor<?>> provider14, Provider<ViewManager> provider15) {
        return new WalletPaymentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15);
    }

    /**
     * Accepts resolved collaborators directly, for when a caller already owns every dependency,
     * and passes each one straight to the same slot of the WalletPaymentPresenter constructor
     * without any check.
     */
    public static WalletPaymentPresenter newInstance(ActivityExecutor activityExecutor, AnalyticsTracker analyticsTracker, LifecycleSource lifecycleSource, ConfirmationDialogBuilder confirmationDialogBuilder, WalletPaymentAuthenticationBuilder walletPaymentAuthenticationBuilder, WalletPaymentTapNodeBuilder walletPaymentTapNodeBuilder, WalletPaymentResultBuilder walletPaymentResultBuilder, EventMapper<PaymentResult.Success> eventMapper, EventMapper<WalletPaymentTransactionEvent.Failure> eventMapper2, Flow flow, SignatureCallback signatureCallback, WalletRouter walletRouter, PaymentResultListener paymentResultListener, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new WalletPaymentPresenter(activityExecutor, analyticsTracker, lifecycleSource, confirmationDialogBuilder, walletPaymentAuthenticationBuilder, walletPaymentTapNodeBuilder, walletPaymentResultBuilder, eventMapper, eventMapper2, flow, signatureCallback, walletRouter, paymentResultListener, routerInteractor, viewManager);
    }

    @Override
    public WalletPaymentPresenter get() {
        // Providers are called one at a time in argument order, left to right. If the eighth one
        // (the PaymentResult.Success mapper) throws, for example, the seven after it are never
        // asked, no presenter is returned, and the values already obtained from the first seven
        // are discarded.
        return newInstance(this.settingsProvider.get(), this.cardRepositoryProvider.get(), this.walletProvider.get(), this.accountProvider.get(), this.cardProvider.get(), this.limitsProvider.get(), this.feesProvider.get(), this.paymentResultsProvider.get(), this.walletResultsProvider.get(), this.transactionsProvider.get(), this.currencyProvider.get(), this.exchangeProvider.get(), this.tokenProvider.get(), this.handlerProvider.get(), this.configProvider.get());
    }
}
