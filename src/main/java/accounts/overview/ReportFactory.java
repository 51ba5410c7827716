/*
 * Creates an AccountsPresenter from thirteen collaborators, among them a text copier, a bottom
 * sheet builder, credit limit and currency builders, a savings goal edit node factory, two
 * listeners, a router interactor, ViewDetails and a ViewManager. Each one sits behind its own
 * Provider, which the constructor (or the static create wrapper) stores. Providers are resolved
 * only inside get, which feeds all thirteen values through newInstance into a new presenter on
 * every call. newInstance can also be called directly when the caller already holds the resolved
 * objects.
 */
package accounts.overview;

import dagger.internal.Factory;

import app.bottomsheet.BottomSheetBuilder;

import app.clipboard.TextCopier;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.device2.ActivityExecutor;

import app.factory.savingsgoal.ScannerView;

import app.overview.OverviewListener;

import app.overview.creditlimit.CreditLimitListener;

import app.provider.network.CurrenciesBuilder;

import app.router.RouterInteractor;

import app.savings.goal.SavingsGoalEditNodeFactory;

import pelrenix.CreditLimitBuilder;

import javax.inject.Provider;

import restore.RestoreCallback;

public final class ReportFactory implements Factory<AccountsPresenter> {
    public final Provider<OverviewListener> overviewListenerProvider;
    public final Provider<SavingsGoalEditNodeFactory> savingsGoalEditNodeFactoryProvider;
    public final Provider<ViewDetails> viewDetailsProvider;
    public final Provider<ViewManager> viewManagerProvider;
    public final Provider<TextCopier> textCopierProvider;
    public final Provider<RouterInteractor<?>> handlerProvider;
    public final Provider<BottomSheetBuilder> bottomSheetBuilderProvider;
    public final Provider<ScannerView> scannerViewProvider;
    public final Provider<CreditLimitBuilder> creditLimitBuilderProvider;
    public final Provider<CurrenciesBuilder> currenciesBuilderProvider;
    public final Provider<RestoreCallback> restoreCallbackProvider;
    public final Provider<CreditLimitListener> creditLimitListenerProvider;
    /**
     * Field declaration order plays no part in wiring. What matters is that get passes values in
     * the order of the constructor parameters, starting with this ActivityExecutor provider.
     */
    public final Provider<ActivityExecutor> settingsProvider;



    /**
     * The parameter order here, in create and in newInstance is the same and must stay in step.
     * Adding a dependency means changing all three signatures and the argument list in get
     * together.
     */
    public ReportFactory(Provider<ActivityExecutor> provider, Provider<TextCopier> provider2, Provider<BottomSheetBuilder> provider3, Provider<CurrenciesBuilder> provider4, Provider<CreditLimitBuilder> provider5, Provider<SavingsGoalEditNodeFactory> provider6, Provider<RestoreCallback> provider7, Provider<OverviewListener> provider8, Provider<CreditLimitListener> provider9, Provider<ScannerView> provider10, Provider<RouterInteractor<?>> provider11, Provider<ViewDetails> provider12, Provider<ViewManager> provider13) {
        this.settingsProvider = provider;
        this.textCopierProvider = provider2;
        this.bottomSheetBuilderProvider = provider3;
        this.currenciesBuilderProvider = provider4;
        this.creditLimitBuilderProvider = provider5;
        this.savingsGoalEditNodeFactoryProvider = provider6;
        this.restoreCallbackProvider = provider7;
        this.overviewListenerProvider = provider8;
        this.creditLimitListenerProvider = provider9;
        this.scannerViewProvider = provider10;
        this.handlerProvider = provider11;
        this.viewDetailsProvider = provider12;
        this.viewManagerProvider = provider13;
    }

    public static ReportFactory create(Provider<ActivityExecutor> provider, Provider<TextCopier> provider2, Provider<BottomSheetBuilder> provider3, Provider<CurrenciesBuilder> provider4, Provider<CreditLimitBuilder> provider5, Provider<SavingsGoalEditNodeFactory> provider6, Provider<RestoreCallback> provider7, Provider<OverviewListener> provider8, Provider<CreditLimitListener> provider9, Provider<ScannerView> provider10, Provider<RouterInteractor<?>> provider11, Provider<ViewDetails> provider12, Provider<ViewManager> provider13) {
        return new ReportFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Takes already resolved objects, so other code can build a presenter without any Provider.
     * Nothing is validated, and each argument goes straight to the AccountsPresenter constructor
     * in the same position.
     */
    public static AccountsPresenter newInstance(ActivityExecutor activityExecutor, TextCopier textCopier, BottomSheetBuilder bottomSheetBuilder, CurrenciesBuilder currenciesBuilder, CreditLimitBuilder creditLimitBuilder, SavingsGoalEditNodeFactory savingsGoalEditNodeFactory, RestoreCallback restoreCallback, OverviewListener overviewListener, CreditLimitListener creditLimitListener, ScannerView scannerView, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new AccountsPresenter(activityExecutor, textCopier, bottomSheetBuilder, currenciesBuilder, creditLimitBuilder, savingsGoalEditNodeFactory, restoreCallback, overviewListener, creditLimitListener, scannerView, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public AccountsPresenter get() {
        // Each provider is asked exactly once per call, left to right as Java evaluates arguments.
        // If the fifth provider (CreditLimitBuilder) throws, for example, the remaining eight are
        // never called and no presenter is returned.
        return newInstance(this.settingsProvider.get(), this.textCopierProvider.get(), this.bottomSheetBuilderProvider.get(), this.currenciesBuilderProvider.get(), this.creditLimitBuilderProvider.get(), this.savingsGoalEditNodeFactoryProvider.get(), this.restoreCallbackProvider.get(), this.overviewListenerProvider.get(), this.creditLimitListenerProvider.get(), this.scannerViewProvider.get(), this.handlerProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}
