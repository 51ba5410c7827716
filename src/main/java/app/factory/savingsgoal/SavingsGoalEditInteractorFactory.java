/*
 * Constructs a SavingsGoalEditInteractorImpl from five dependencies: a PermissionRequester, an
 * AccountService, ExternalActions, a String and a ScannerView. get() resolves all five providers
 * in declaration order, and newInstance passes them to the constructor by position. The
 * constructor order and the provider order in create() must therefore stay in step.
 */
package app.factory.savingsgoal;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.saving.goal.SavingsGoalEditInteractorImpl;

import account.selection.AccountService;

import app.device3.PermissionRequester;

import app.external.ExternalActions;

import javax.inject.Provider;

public final class SavingsGoalEditInteractorFactory implements Factory<SavingsGoalEditInteractorImpl> {
    /**
     * Holds the PermissionRequester provider, whose value is the first constructor argument.
     */
    public final Provider<PermissionRequester> serviceProvider;

    public final Provider<AccountService> accountsProvider;

    public final Provider<ExternalActions> transactionsProvider;

    /**
     * Supplies the String, the fourth constructor argument. The type alone cannot tell one String
     * binding from another, so the right value depends on how this provider is bound.
     */
    public final Provider<String> identifierProvider;

    public final Provider<ScannerView> configProvider;

    public SavingsGoalEditInteractorFactory(Provider<PermissionRequester> provider,
            Provider<AccountService> provider2, Provider<ExternalActions> provider3,
            Provider<String> provider4, Provider<ScannerView> provider5) {
        this.serviceProvider = provider;
        this.accountsProvider = provider2;
        this.transactionsProvider = provider3;
        this.identifierProvider = provider4;
        this.configProvider = provider5;
    }

    @Override
    public SavingsGoalEditInteractorImpl get() {
        // The providers are asked once per call, in field order, and a new interactor is built
        // every time.
        return newInstance(this.serviceProvider.get(), this.accountsProvider.get(),
                this.transactionsProvider.get(), this.identifierProvider.get(),
                this.configProvider.get());
    }

    public static SavingsGoalEditInteractorFactory create(Provider<PermissionRequester> provider,
            Provider<AccountService> provider2, Provider<ExternalActions> provider3,
            Provider<String> provider4, Provider<ScannerView> provider5) {
        return new SavingsGoalEditInteractorFactory(provider, provider2, provider3, provider4,
                provider5);
    }

    public static SavingsGoalEditInteractorImpl newInstance(PermissionRequester permissionRequester,
            AccountService accountService, ExternalActions externalActions, String str,
            ScannerView scannerView) {
        return new SavingsGoalEditInteractorImpl(permissionRequester, accountService,
                externalActions, str, scannerView);
    }
}
